/*
 * Slides the whole page view in horizontally after each turn. It overrides turned to shift the
 * view one full width to one side, then animates it back to its resting position.
 */
package com.ixverix.read.view.readview;

import android.content.Context;

import com.ixverix.read.model.ChapterModel;

import java.util.List;

/**
 * The page that slides in from the side the reader turns towards.
 */
public class PageWidget extends BaseReadView {
    public PageWidget(Context context, String articleId, String bookName, List<ChapterModel> chapters,
                      PageEventListener listener) {
        super(context, articleId, bookName, chapters, listener);
    }

    @Override
    protected void turned(boolean forward) {
        // A forward turn starts one width to the right and a backward turn one width to the left.
        // For example, with a width of 1080 px a forward turn starts at x = +1080 and slides to 0
        // in 250 ms.
        setTranslationX(forward ? getWidth() : -getWidth());
        animate().translationX(0).setDuration(250).start();
    }
}
