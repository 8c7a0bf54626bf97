/*
 * When the last list item scrolls into view, shows the loading footer and starts a new
 * CategoryBooksTask for the next page. It does this only if no load task exists or the previous
 * one has finished, so scrolling does not start a second load while one runs.
 */
package com.sollalix.zhuishushenqi.ui;

import android.os.AsyncTask;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class BookCategoryLastItemListener
        implements PullToRefreshBase.OnLastItemVisibleListener {
    private BookCategoryFragment fragment;

    BookCategoryLastItemListener(BookCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLastItemVisible() {
        if ((fragment.loadTask == null) || (fragment.loadTask.getStatus() == AsyncTask.Status.FINISHED)) {
            fragment.loadingFooter.setVisibility(0);
            fragment.loadTask = fragment.new CategoryBooksTask();
            fragment.loadTask.startTask(new String[0]);
        }
    }
}
