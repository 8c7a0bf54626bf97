/*
 * Relays each scroll change of a NotifyingListenerScrollView to the owning StickHeaderLayout by
 * calling handleScroll with the view. The new and old coordinates are dropped.
 */
package com.sollalix.zhuishushenqi.view.stickheaderlayout;

import android.widget.ScrollView;

final class HeaderScrollViewListener implements NotifyingListenerScrollView.OnScrollChangedListener {
    private StickHeaderLayout headerLayout;

    HeaderScrollViewListener(StickHeaderLayout layout) {
        this.headerLayout = layout;
    }

    @Override
    public final void onScrollChanged(ScrollView scrollView, int x, int y, int oldX, int oldY) {
        this.headerLayout.handleScroll(scrollView);
    }
}
