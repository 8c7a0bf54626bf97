/*
 * Last-item handler for the consumption history list: when no ConsumeLoadTask is pending or
 * running, it shows the loading footer and starts a new task with the user token, stored in the
 * activity's loadTask field.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.os.AsyncTask;

import com.sollalix.zhuishushenqi.widget.ScrollLoadListView;

final class PayConsumeLoadMoreListener implements ScrollLoadListView.OnLastItemListener {
    private PayConsumeActivity activity;

    PayConsumeLoadMoreListener(PayConsumeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLastItem() {
        // A task that exists and is not finished turns repeated callbacks into no-ops.
        if (this.activity.loadTask == null || this.activity.loadTask.getStatus() == AsyncTask.Status.FINISHED) {
            this.activity.loadingFooter.setVisibility(0);
            this.activity.loadTask = this.activity.new ConsumeLoadTask(this.activity);
            String[] params = new String[]{this.activity.token};
            this.activity.loadTask.startTask(params);
        }
    }
}
