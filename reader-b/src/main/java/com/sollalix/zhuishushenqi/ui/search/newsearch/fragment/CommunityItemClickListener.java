/*
 * Handles a tap on a community search result by opening that post in a web page activity titled
 * with the post's title.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.sollalix.zhuishushenqi.AppConfig;
import com.sollalix.zhuishushenqi.model.SearchPostModel;
import com.sollalix.zhuishushenqi.ui.user.H5BaseWebViewActivity;

/**
 * A post in the community results: opens the post's page.
 */
final class CommunityItemClickListener implements AdapterView.OnItemClickListener {

    private final SearchCommunityFragment fragment;

    CommunityItemClickListener(SearchCommunityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header or footer rows, or any item that is not a post, fail the type check below and are
        // ignored.
        Object item = parent.getAdapter().getItem(position);
        // A fragment no longer attached to an activity has no context to start from, so the tap is
        // dropped.
        if (item instanceof SearchPostModel.SearchPost && fragment.getActivity() != null) {
            SearchPostModel.SearchPost post = (SearchPostModel.SearchPost) item;
            // The page address is the h5 base from AppConfig followed by /post?id= and the post's
            // id.
            fragment.startActivity(H5BaseWebViewActivity.newIntent(fragment.getActivity(), post.getTitle(),
                    AppConfig.h5Url + "/post?id=" + post.get_id()));
        }
    }
}
