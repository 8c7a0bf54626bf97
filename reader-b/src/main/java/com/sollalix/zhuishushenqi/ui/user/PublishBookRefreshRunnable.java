/*
 * Runs the delayed published-books refresh. It cancels a load that is still running and not yet
 * cancelled, interrupting it, then stores a new BookLoadTask(false) in the activity and starts it.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.os.AsyncTask;

final class PublishBookRefreshRunnable implements Runnable {
    private PublishBookRefreshListener listener;

    PublishBookRefreshRunnable(PublishBookRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        if (this.listener.activity.loadTask != null && this.listener.activity.loadTask.getStatus() != AsyncTask.Status.FINISHED && !this.listener.activity.loadTask.isCancelled()) {
            this.listener.activity.loadTask.cancel(true);
        }
        // The new task replaces the reference whether or not an old task was cancelled, so later
        // status checks look at the new task.
        this.listener.activity.loadTask = this.listener.activity.new BookLoadTask(false);
        this.listener.activity.loadTask.startTask(new String[0]);
    }
}
