/*
 * Maps a list tap to the matching entry in the fragment's shelfTopics and opens that book's
 * community web page.
 */
package com.sollalix.zhuishushenqi.ui.home;

import android.view.View;
import android.widget.AdapterView;

import com.sollalix.zhuishushenqi.AppConfig;
import com.sollalix.zhuishushenqi.model.BookShelfTopic;
import com.sollalix.zhuishushenqi.ui.user.H5BaseWebViewActivity;

/**
 * A shelf book in the community list: opens that book's community page. Positions count the list
 * header, so the first book is at position 1.
 */
final class TopicListItemClickListener implements AdapterView.OnItemClickListener {

    private final CommunityForumFragment fragment;

    TopicListItemClickListener(CommunityForumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header rows shift the positions: with one header, position 1 gives index 0 and the
        // header itself gives -1.
        int index = position - fragment.listView.getHeaderViewsCount();
        // Indices outside shelfTopics, such as a header or footer row, and taps while the fragment
        // has no activity, are ignored.
        if (index < 0 || index >= fragment.shelfTopics.size() || fragment.getActivity() == null) {
            return;
        }
        BookShelfTopic topic = fragment.shelfTopics.get(index);
        fragment.startActivity(H5BaseWebViewActivity.newIntent(fragment.getActivity(), topic.getTitle(),
                AppConfig.h5Url + "/community/book?bookId=" + topic.getBookId()));
    }
}
