/*
 * Connects the pages of a ViewPager to one StickHeaderLayout. Pages report their scroll offsets
 * along with their index, and both entry points compare that index with the pager's current item.
 * Only the visible page writes the layout's scrollOffset and calls updateScroll, so scrolling in
 * pages that are not shown never moves the shared header.
 */
package com.sollalix.zhuishushenqi.view.stickheaderlayout;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ScrollView;

/**
 * One sticky header over a ViewPager whose pages are PlaceHoderHeaderLayouts: the header follows
 * the scroll of the page shown; scrolls of other pages leave it where it is.
 */
public class StickHeaderViewPagerManager {
    private final StickHeaderLayout stickHeaderLayout;
    private final ViewPager viewPager;

    public StickHeaderViewPagerManager(StickHeaderLayout stickHeaderLayout, ViewPager viewPager) {
        this.stickHeaderLayout = stickHeaderLayout;
        this.viewPager = viewPager;
    }

    public StickHeaderLayout getStickHeaderLayout() {
        return stickHeaderLayout;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Only y is used; x and the old values are ignored. force is false, so an unchanged
     * translation is not set again.
     */
    void onScrollChanged(ScrollView scrollView, int x, int y, int oldX, int oldY, int pageIndex) {
        if (viewPager.getCurrentItem() == pageIndex) {
            stickHeaderLayout.scrollOffset = y;
            stickHeaderLayout.updateScroll(y, false);
        }
    }

    /**
     * Uses the same page gate as onScrollChanged, but the caller chooses force; resyncOffset
     * passes true.
     */
    void updateHeaderPosition(RecyclerView recyclerView, int offset, int pageIndex, boolean force) {
        if (viewPager.getCurrentItem() == pageIndex) {
            stickHeaderLayout.scrollOffset = offset;
            stickHeaderLayout.updateScroll(offset, force);
        }
    }
}
