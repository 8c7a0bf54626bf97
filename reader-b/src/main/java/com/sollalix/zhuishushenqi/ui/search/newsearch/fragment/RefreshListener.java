/*
 * Wires the books tab's pull-to-refresh to a new search for the fragment's current keyword.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling the books tab runs the keyword search again from the first page.
 */
final class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    private final SearchBookFragment fragment;

    RefreshListener(SearchBookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Passes false and the stored keyword, so a refresh repeats the current query rather than
        // taking new input.
        fragment.startSearch(false, fragment.searchKeyword);
    }
}
