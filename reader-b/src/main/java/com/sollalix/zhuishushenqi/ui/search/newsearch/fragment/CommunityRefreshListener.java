/*
 * Wires the community tab's pull-to-refresh to a new search for the fragment's current keyword.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling the community tab searches the same keyword again from the first page.
 */
final class CommunityRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    private final SearchCommunityFragment fragment;

    CommunityRefreshListener(SearchCommunityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Reuses the keyword stored on the fragment, so a refresh repeats the query; the view's
        // showState call ends the refresh.
        fragment.search(fragment.keyword);
    }
}
