/*
 * Last-item handler for the charge history list: when no OrdersTask is pending or running, it
 * shows the loading footer and starts a new one with the user token, so loadTask holds at most one
 * active load.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.os.AsyncTask;

import com.sollalix.zhuishushenqi.widget.ScrollLoadListView;

final class PayChargeLoadMoreListener implements ScrollLoadListView.OnLastItemListener {
    private PayChargeActivity activity;

    PayChargeLoadMoreListener(PayChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLastItem() {
        // Repeated last-item callbacks while a task is unfinished are no-ops, so scrolling at the
        // bottom does not start duplicate loads.
        if (this.activity.loadTask == null || this.activity.loadTask.getStatus() == AsyncTask.Status.FINISHED) {
            this.activity.loadingFooter.setVisibility(0);
            this.activity.loadTask = this.activity.new OrdersTask(this.activity);
            String[] loadTasks = new String[1];
            loadTasks[0] = this.activity.token;
            this.activity.loadTask.startTask(loadTasks);
        }
    }
}
