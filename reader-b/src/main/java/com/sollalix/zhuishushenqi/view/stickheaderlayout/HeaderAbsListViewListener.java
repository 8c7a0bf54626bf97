/*
 * Passes each scroll of an AbsListView straight to StickHeaderLayout.handleScroll so the header
 * tracks the list; scroll-state changes are ignored.
 */
package com.sollalix.zhuishushenqi.view.stickheaderlayout;

import android.widget.AbsListView;

final class HeaderAbsListViewListener implements AbsListView.OnScrollListener {
    private StickHeaderLayout headerLayout;

    HeaderAbsListViewListener(StickHeaderLayout layout) {
        this.headerLayout = layout;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only the view is handed on; the item positions are not passed to handleScroll.
        this.headerLayout.handleScroll(view);
    }
}
