/*
 * Tracks how far the books tab's list has been scrolled. When scrolling stops with the last row on
 * screen and the fragment still reports more results, it asks the fragment's presenter for the
 * next page, using the fragment's current keyword and filters.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.fragment;

import android.widget.AbsListView;

/**
 * Loads the next page of books when the books tab is scrolled to its end and more remain, with the
 * same filters.
 */
final class ScrollListener implements AbsListView.OnScrollListener {

    private final SearchBookFragment fragment;
    private int lastVisible;
    private int total;

    ScrollListener(SearchBookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // The end is reached when the visible rows reach the total; for example, first row 10 plus
        // 8 visible gives 18 of 18.
        if (scrollState == SCROLL_STATE_IDLE && fragment.hasMore && lastVisible >= total) {
            // Cleared before the request, so later idle events send nothing until hasMore is set
            // true again.
            fragment.hasMore = false;
            fragment.pageIndex++;
            // The last argument is the number of rows already shown, as a string.
            fragment.presenter.submitFilter(fragment.searchKeyword, fragment.sortConditions,
                    fragment.categoryConditions, fragment.tagConditions, fragment.stateConditions,
                    fragment.vipConditions, fragment.wordCountConditions,
                    String.valueOf(fragment.resultAdapter.getCount()));
        }
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        lastVisible = firstVisibleItem + visibleItemCount;
        total = totalItemCount;
    }
}
