package com.sollalix.zhuishushenqi.ui.search.newsearch.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling the book-lists tab searches the same keyword again from the first page.
 */
final class BookListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    private final SearchBookListFragment fragment;

    BookListRefreshListener(SearchBookListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.search(fragment.keyword);
    }
}
