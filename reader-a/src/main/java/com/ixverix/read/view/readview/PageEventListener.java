/*
 * The callbacks a page view sends to the reader screen for menu taps, page and chapter moves, and
 * chapters that fail to load.
 */
package com.ixverix.read.view.readview;

/**
 * What a page view tells the reader screen: taps on the middle (menu), page and chapter changes,
 * and a chapter whose text is not there yet.
 */
public interface PageEventListener {
    void onToggleMenu();

    void onHideMenu();

    void onPageChanged(int chapter, int page);

    void onChapterChanged(int chapter);

    void onChapterLoadFailed(int chapter);
}
