/*
 * Delayed refresh step. It cancels the fragment's load task if it is still running and not already
 * cancelled, then stores a new CategoryBooksTask built with false in loadTask and starts it. The
 * load listener then sees an unfinished task and waits for it.
 */
package com.sollalix.zhuishushenqi.ui;

import android.os.AsyncTask;

final class BookCategoryRefreshRunnable
        implements Runnable {
    private BookCategoryRefreshListener refreshListener;

    BookCategoryRefreshRunnable(BookCategoryRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public final void run() {
        if ((refreshListener.fragment.loadTask != null) && (refreshListener.fragment.loadTask.getStatus() != AsyncTask.Status.FINISHED) && (!refreshListener.fragment.loadTask.isCancelled())) {
            refreshListener.fragment.loadTask.cancel(true);
        }

        refreshListener.fragment.loadTask = refreshListener.fragment.new CategoryBooksTask(false);
        refreshListener.fragment.loadTask.startTask(new String[0]);
    }
}
