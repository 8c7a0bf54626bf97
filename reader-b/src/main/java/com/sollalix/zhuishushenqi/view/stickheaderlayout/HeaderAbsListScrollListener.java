/*
 * Forwards every scroll of a list or grid view to the owning StickHeaderLayout's handleScroll, so
 * the sticky header follows the list. It also logs each scroll-state change and the scrolled view
 * at error level.
 */
package com.sollalix.zhuishushenqi.view.stickheaderlayout;

import android.widget.AbsListView;

import com.sollalix.zhuishushenqi.util.AppLog;

final class HeaderAbsListScrollListener implements AbsListView.OnScrollListener {
    private StickHeaderLayout headerLayout;

    HeaderAbsListScrollListener(StickHeaderLayout layout) {
        this.headerLayout = layout;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        AppLog.error("Morgan", "ListView scrollState = " + scrollState);
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        AppLog.error("Morgan", "ListView = " + view);
        this.headerLayout.handleScroll(view);
    }
}
