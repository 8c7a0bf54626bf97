/*
 * Watches a RecyclerView adapter and calls PlaceHoderHeaderLayout.access$4100 on the owning layout
 * whenever items are moved or removed, so the layout can react to the changed content. Inserts and
 * item changes fall through to the default no-op handlers.
 */
package com.sollalix.zhuishushenqi.view.stickheaderlayout;

import android.support.v7.widget.RecyclerView;

final class HeaderAdapterDataObserver extends RecyclerView.AdapterDataObserver {
    private PlaceHoderHeaderLayout headerLayout;

    HeaderAdapterDataObserver(PlaceHoderHeaderLayout layout) {
        this.headerLayout = layout;
    }

    @Override
    public final void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        super.onItemRangeMoved(fromPosition, toPosition, itemCount);
        PlaceHoderHeaderLayout.access$4100(this.headerLayout);
    }

    @Override
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        super.onItemRangeRemoved(positionStart, itemCount);
        PlaceHoderHeaderLayout.access$4100(this.headerLayout);
    }
}
