/*
 * Paging trigger for the favorite topics list: when the last row becomes visible, it shows the
 * footer, cancels any refresh still running and starts a LoadMoreTask with the user token; refresh
 * and load-more tasks share the fragment's fields.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.os.AsyncTask;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class FavTopicLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
    private MyFavTopicFragment fragment;

    FavTopicLoadMoreListener(MyFavTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLastItemVisible() {
        // A load-more task that exists and is not finished turns this call into a no-op, so only
        // one runs at a time.
        if (this.fragment.loadMoreTask == null || this.fragment.loadMoreTask.getStatus() == AsyncTask.Status.FINISHED) {
            this.fragment.footerView.setVisibility(0);
            if (this.fragment.refreshTask != null) {
                if (this.fragment.refreshTask.getStatus() != AsyncTask.Status.FINISHED && !this.fragment.refreshTask.isCancelled()) {
                    // A refresh still in flight is cancelled, with interruption allowed, so that
                    // only the new load-more task stays active.
                    this.fragment.refreshTask.cancel(true);
                }
            }
            this.fragment.loadMoreTask = this.fragment.new LoadMoreTask(this.fragment.getActivity());
            String[] loginTask = new String[1];
            loginTask[0] = this.fragment.token;
            this.fragment.loadMoreTask.startTask(loginTask);
        }
    }
}
