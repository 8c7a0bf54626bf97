/*
 * Starts loading the next page of published books when the list reaches its last item. It acts
 * only when no load task exists or the last one has finished, so repeated end-of-list events do
 * not overlap.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.os.AsyncTask;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class PublishBookLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
    private PublishBookActivity activity;

    PublishBookLoadMoreListener(PublishBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLastItemVisible() {
        if (this.activity.loadTask == null || this.activity.loadTask.getStatus() == AsyncTask.Status.FINISHED) {
            this.activity.footerLoading.setVisibility(View.VISIBLE);
            // The no-argument constructor is used here. The refresh path passes false instead.
            this.activity.loadTask = this.activity.new BookLoadTask();
            this.activity.loadTask.startTask(new String[0]);
        }
    }
}
