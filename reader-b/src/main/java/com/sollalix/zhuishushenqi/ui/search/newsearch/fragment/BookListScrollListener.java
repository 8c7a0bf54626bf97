/*
 * Drives paging for the fragment's book list results. onScroll records how far the user has
 * scrolled, and onScrollStateChanged starts the next search once scrolling stops at the end.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.fragment;

import android.widget.AbsListView;

/**
 * Loads the next page of book lists when the list is scrolled to its end and more remain; the
 * offset is the number of lists shown.
 */
final class BookListScrollListener implements AbsListView.OnScrollListener {

    private final SearchBookListFragment fragment;

    BookListScrollListener(SearchBookListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // Clearing hasMore first keeps further idle events from sending the same request; the
        // fragment must set it again for the next page.
        if (scrollState == SCROLL_STATE_IDLE && fragment.hasMore && fragment.scrollCount >= fragment.itemCount) {
            fragment.hasMore = false;
            fragment.pageCount++;
            // The offset is the number of lists already shown: with 20 in the adapter, the request
            // asks from "20".
            fragment.searchWithType(fragment.keyword, String.valueOf(fragment.adapter.getCount()));
        }
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // This equals the total exactly when the last row is visible, which is what the idle check
        // tests.
        fragment.scrollCount = firstVisibleItem + visibleItemCount;
        fragment.itemCount = totalItemCount;
    }
}
