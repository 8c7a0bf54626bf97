/*
 * Scroll listener for the consumption list that passes both scroll callbacks unchanged to the
 * activity's scrollListener. AbsListView holds only one OnScrollListener, so this wrapper is what
 * lets that listener still see the events.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.widget.AbsListView;

final class PayConsumeScrollListener implements AbsListView.OnScrollListener {
    private PayConsumeActivity activity;

    PayConsumeScrollListener(PayConsumeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        this.activity.scrollListener.onScrollStateChanged(view, scrollState);
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.activity.scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        this.activity.container.removeView(null);
    }
}
