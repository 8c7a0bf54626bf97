/*
 * Binds one ScrollView page of a ViewPager to StickHeaderViewPagerManager. Each scroll change is
 * forwarded with this listener's fixed page index, so the manager can tell which page moved.
 */
package com.sollalix.zhuishushenqi.view.stickheaderlayout;

import android.widget.ScrollView;

final class ManagerScrollViewListener implements NotifyingListenerScrollView.OnScrollChangedListener {
    private StickHeaderViewPagerManager viewPagerManager;
    /**
     * Index of the page this listener was attached to, fixed at construction.
     */
    private int pageIndex;

    ManagerScrollViewListener(PlaceHoderHeaderLayout layout, StickHeaderViewPagerManager manager, int pageIndex) {
        this.viewPagerManager = manager;
        this.pageIndex = pageIndex;
    }

    @Override
    public final void onScrollChanged(ScrollView scrollView, int x, int y, int oldX, int oldY) {
        this.viewPagerManager.onScrollChanged(scrollView, x, y, oldX, oldY, this.pageIndex);
    }
}
