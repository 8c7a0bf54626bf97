/*
 * Tracks the vertical scroll of a RecyclerView in one ViewPager page. It reports the running total
 * to StickHeaderViewPagerManager.updateHeaderPosition along with the page index.
 */
package com.sollalix.zhuishushenqi.view.stickheaderlayout;

import android.support.v7.widget.RecyclerView;

final class PagerRecyclerScrollListener extends RecyclerView.OnScrollListener {
    private PlaceHoderHeaderLayout headerLayout;
    private StickHeaderViewPagerManager viewPagerManager;
    private int pageIndex;

    PagerRecyclerScrollListener(PlaceHoderHeaderLayout layout, StickHeaderViewPagerManager manager, int pageIndex) {
        this.headerLayout = layout;
        this.viewPagerManager = manager;
        this.pageIndex = pageIndex;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        PlaceHoderHeaderLayout placeHoderHeaderLayout = this.headerLayout;
        // The total is kept on the layout this listener was built with, because RecyclerView
        // reports only deltas; an offset of 200 with dy -50 gives 150, which is then passed to the
        // manager.
        placeHoderHeaderLayout.offset = dy + placeHoderHeaderLayout.offset;
        this.viewPagerManager.updateHeaderPosition(recyclerView, this.headerLayout.offset, this.pageIndex, false);
    }
}
