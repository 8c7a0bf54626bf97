/*
 * Adapts a NotifyingListenerScrollView change callback to StickHeaderLayout. Every reported scroll
 * hands the ScrollView to handleScroll, and the x, y and old coordinates are not passed on.
 */
package com.sollalix.zhuishushenqi.view.stickheaderlayout;

import android.widget.ScrollView;

final class HeaderScrollListener implements NotifyingListenerScrollView.OnScrollChangedListener {
    private StickHeaderLayout headerLayout;

    HeaderScrollListener(StickHeaderLayout layout) {
        this.headerLayout = layout;
    }

    @Override
    public final void onScrollChanged(ScrollView scrollView, int x, int y, int oldX, int oldY) {
        this.headerLayout.handleScroll(scrollView);
    }
}
