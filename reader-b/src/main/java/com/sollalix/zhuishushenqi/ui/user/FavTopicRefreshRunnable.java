/*
 * Delayed refresh body for the favorite topics list. Without a token, it shows a log-in prompt and
 * ends the pull gesture. With a token, it cancels an active load-more task and starts a
 * RefreshTask with the token, storing the task in the fragment so that a later load-more can find
 * and cancel it.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.os.AsyncTask;

final class FavTopicRefreshRunnable implements Runnable {
    private FavTopicRefreshListener refreshListener;

    FavTopicRefreshRunnable(FavTopicRefreshListener listener) {
        this.refreshListener = listener;
    }

    @Override
    public final void run() {
        if (this.refreshListener.fragment.token == null) {
            this.refreshListener.fragment.loadingView.setVisibility(8);
            this.refreshListener.fragment.emptyText.setVisibility(0);
            this.refreshListener.fragment.emptyText.setText("请登录后查看");
            // No task runs on this path, so the pull gesture has to be finished here or the
            // refresh spinner would stay up.
            this.refreshListener.fragment.pullListView.onRefreshComplete();
            return;
        }
        if (this.refreshListener.fragment.loadMoreTask != null) {
            if (this.refreshListener.fragment.loadMoreTask.getStatus() != AsyncTask.Status.FINISHED && !this.refreshListener.fragment.loadMoreTask.isCancelled()) {
                // An unfinished, uncancelled load-more is stopped before the refresh starts, so
                // only one task at a time works on the list.
                this.refreshListener.fragment.loadMoreTask.cancel(true);
            }
        }
        this.refreshListener.fragment.refreshTask = this.refreshListener.fragment.new RefreshTask(this.refreshListener.fragment.getActivity());
        String[] notifyTasks = new String[1];
        notifyTasks[0] = this.refreshListener.fragment.token;
        this.refreshListener.fragment.refreshTask.startTask(notifyTasks);
    }
}
