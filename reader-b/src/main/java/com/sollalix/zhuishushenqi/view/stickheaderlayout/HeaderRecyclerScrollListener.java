/*
 * Keeps a running vertical scroll total for a RecyclerView inside StickHeaderLayout and pushes the
 * new total to updateScroll.
 */
package com.sollalix.zhuishushenqi.view.stickheaderlayout;

import android.support.v7.widget.RecyclerView;

final class HeaderRecyclerScrollListener extends RecyclerView.OnScrollListener {
    private StickHeaderLayout headerLayout;

    HeaderRecyclerScrollListener(StickHeaderLayout layout) {
        this.headerLayout = layout;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        StickHeaderLayout stickHeaderLayout = this.headerLayout;
        // RecyclerView reports only per-frame deltas, so they are summed here; with the total at
        // 120, a dy of 30 gives 150 and a later dy of -30 brings it back.
        stickHeaderLayout.scrollOffset = dy + stickHeaderLayout.scrollOffset;
        this.headerLayout.updateScroll(this.headerLayout.scrollOffset, false);
    }
}
