/*
 * Applies a search result to the tag list screen. An error or a null book list shows the error
 * state, and an empty list shows the empty state. A non-empty list replaces the books, refreshes
 * the adapter and decides whether reaching the end can load more. A null first result changes
 * nothing, not even the footer.
 */
package com.sollalix.zhuishushenqi.ui;

import com.sollalix.zhuishushenqi.model.BookSummary;
import com.sollalix.zhuishushenqi.model.SearchResultRoot;
import com.sollalix.zhuishushenqi.ui.search.newsearch.SearchCallback;

import java.util.List;

final class BookTagListSearchCallback
        implements SearchCallback {
    private BookTagListActivity activity;

    BookTagListSearchCallback(BookTagListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(String message) {
        activity.showError();
    }

    @Override
    public final void onSuccess(Object... results) {
        if (results[0] != null) {
            activity.footerView.setVisibility(8);
            List<BookSummary> bookList = ((SearchResultRoot) results[0]).getBooks();
            if (bookList != null) {
                int i = bookList.size();
                if (i > 0) {
                    activity.showContent();
                    activity.books.clear();
                    activity.books.addAll(bookList);
                    activity.adapter.notifyDataSetChanged();
                    // a page shorter than 50 means there is nothing more to load
                    if (i < 50) {
                        // Detaching the last-item listener stops further load requests, while a
                        // page of 50 or more reattaches it: 50 books keeps paging, 49 stops it.
                        activity.listView.setOnLastItemListener(null);
                    } else {
                        activity.listView.setOnLastItemListener(activity.lastItemListener);
                    }
                } else {
                    activity.showEmpty();
                }
            } else {
                activity.showError();
            }
        }
    }
}
