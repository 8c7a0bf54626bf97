/*
 * Item click handler for the favorite topics list: each click logs a tracking event, and then the
 * clicked row is mapped to an entry in the fragment's topics list.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.view.View;
import android.widget.AdapterView;

import com.sollalix.zhuishushenqi.model.TopicPost;
import com.sollalix.zhuishushenqi.util.EventTracker;

final class FavTopicItemClickListener implements AdapterView.OnItemClickListener {
    private MyFavTopicFragment fragment;

    FavTopicItemClickListener(MyFavTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EventTracker.logFavoriteEvent(this.fragment.activity, "收藏夹下话题点击次数");
        // Header rows come first in the adapter positions, so their count is subtracted; with one
        // header, position 3 maps to index 2 and position 0 maps to -1.
        int index = position - this.fragment.listView.getHeaderViewsCount();
        // Clicks on header or footer rows fall outside 0..size-1 and are skipped.
        if (index >= 0 && index < this.fragment.topics.size()) {
            TopicPost addTopicPost = this.fragment.topics.get(index);
            addTopicPost.getBlock();
            if (addTopicPost.getAuthor() != null) {
                addTopicPost.getAuthor().get_id();
            }
        }
    }
}
