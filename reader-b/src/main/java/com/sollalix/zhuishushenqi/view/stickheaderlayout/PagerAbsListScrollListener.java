/*
 * Scroll listener for a list or grid shown in one ViewPager page under a shared sticky header.
 * Each instance is created with its page index. On every scroll it drives the manager's
 * StickHeaderLayout.handleScroll, but only when that page is the ViewPager's current item.
 */
package com.sollalix.zhuishushenqi.view.stickheaderlayout;

import android.support.v4.view.ViewPager;
import android.widget.AbsListView;

final class PagerAbsListScrollListener implements AbsListView.OnScrollListener {
    private PlaceHoderHeaderLayout headerLayout;
    private StickHeaderViewPagerManager viewPagerManager;
    private int pageIndex;

    PagerAbsListScrollListener(PlaceHoderHeaderLayout layout, StickHeaderViewPagerManager manager, int pageIndex) {
        this.headerLayout = layout;
        this.viewPagerManager = manager;
        this.pageIndex = pageIndex;
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        StickHeaderViewPagerManager stickHeaderViewPagerManager = this.viewPagerManager;
        int currentPage = this.pageIndex;
        // Filtering by the current item means only the visible page moves the header: while page 0
        // is shown, scroll events from page 2's list are dropped.
        if (stickHeaderViewPagerManager.getViewPager().getCurrentItem() == currentPage) {
            stickHeaderViewPagerManager.getStickHeaderLayout().handleScroll(absListView);
        }
    }
}
