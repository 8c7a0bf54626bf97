/*
 * When the list reaches its last item and no load task is running, shows the footer (0 is
 * View.VISIBLE) and requests more books. It passes the current book count, for example 50 after
 * one full page.
 */
package com.sollalix.zhuishushenqi.ui;

import android.os.AsyncTask;

import com.sollalix.zhuishushenqi.widget.ScrollLoadListView;

final class BookTagListLoadMoreListener
        implements ScrollLoadListView.OnLastItemListener {
    private BookTagListActivity activity;

    BookTagListLoadMoreListener(BookTagListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLastItem() {
        if ((activity.loadTask == null) || (activity.loadTask.getStatus() == AsyncTask.Status.FINISHED)) {
            activity.footerView.setVisibility(0);
            activity.loadBooks(activity.books.size());
        }
    }
}
