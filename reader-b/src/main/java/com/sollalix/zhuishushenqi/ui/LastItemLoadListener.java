/*
 * Loads the next page of the recommended book list when the last item becomes visible. It uses the
 * activity's loadMoreTask, firstPageTask, footerView and bookId.
 */
package com.sollalix.zhuishushenqi.ui;

import android.os.AsyncTask;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.sollalix.zhuishushenqi.util.AccountUtils;

final class LastItemLoadListener implements PullToRefreshBase.OnLastItemVisibleListener {
    private RecommendBookListActivity activity;
    
    LastItemLoadListener(RecommendBookListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onLastItemVisible() {
        // A new load starts only if none exists yet or the previous one has FINISHED, so scroll
        // events during a load are ignored.
        if (activity.loadMoreTask == null || activity.loadMoreTask.getStatus() == AsyncTask.Status.FINISHED) {
            this.activity.footerView.setVisibility(View.VISIBLE);
            if (!AccountUtils.isTaskFinished(this.activity.firstPageTask)) {
                // An unfinished first-page load is cancelled so it does not run alongside the
                // load-more task.
                this.activity.firstPageTask.cancel(true);
            }
            
            // A fresh task is made on each load.
            this.activity.loadMoreTask = activity.new LoadMoreTask();
            this.activity.loadMoreTask.startTask(new String[]{this.activity.bookId});
        }
    }
}
