/*
 * Scroll listener for the community list: onScroll stores a snapshot in the fragment, and
 * onScrollStateChanged uses it to reveal the end footer and to ask for the next page.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.fragment;

import android.view.View;
import android.widget.AbsListView;

final class SearchCommunityScrollListener implements AbsListView.OnScrollListener {

    private SearchCommunityFragment fragment;

    SearchCommunityScrollListener(SearchCommunityFragment f) {
        fragment = f;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // Reveals a hidden end footer once there are more than 3 rows and not all are visible.
        // Example: 10 rows with 6 visible show it.
        if (fragment.footerView.getVisibility() == View.GONE && fragment.visibleCount > 3
                && !(fragment.visibleLast == fragment.visibleCount)) {
            fragment.footerView.setVisibility(View.VISIBLE);
        }

        // Example: first row 45 plus 7 visible gives 52 against 52 rows, and 52 >= 51 sends offset
        // adapter.getCount(); hasMore is cleared first.
        if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) && (fragment.firstVisible >= fragment.visibleCount - 1)
                && fragment.hasMore) {
            fragment.hasMore = false;
            fragment.presenter.loadFirstPosts(fragment.keyword, fragment.adapter.getCount() + "");
        }
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                               int totalItemCount) {
        // Index just past the last visible row, compared with the total row count on idle.
        fragment.firstVisible = firstVisibleItem + visibleItemCount;
        fragment.visibleLast = visibleItemCount;
        fragment.visibleCount = totalItemCount;
    }
}
