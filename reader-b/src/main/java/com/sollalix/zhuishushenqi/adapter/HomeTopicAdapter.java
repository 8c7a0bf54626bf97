/*
 * Adapter for the community tab's list, with one row per shelf book showing its cover and title.
 * While binding, each row hides its update counter and asks PostCountFetcher for the new-post
 * count of the book. A TopicUpdateCallback holds the view and topic, and the view is tagged with
 * the book id. The fragment given by setFragment supplies the Activity for that fetch.
 */
package com.sollalix.zhuishushenqi.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.model.BookShelfTopic;
import com.sollalix.zhuishushenqi.ui.home.CommunityForumFragment;
import com.sollalix.zhuishushenqi.util.PostCountFetcher;
import com.sollalix.zhuishushenqi.widget.CoverView;

import java.util.List;

/**
 * The community tab's list of the shelf books: cover and title of each book's community, and
 * how many posts came since the last visit (fetched per row, see TopicUpdateCallback).
 */
public class HomeTopicAdapter extends BaseListAdapter<BookShelfTopic> {
    private final LayoutInflater inflater;
    /**
     * While this is null or detached, rows show no count because no fetch is started.
     */
    private CommunityForumFragment fragment;

    public HomeTopicAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setFragment(CommunityForumFragment fragment) {
        this.fragment = fragment;
    }

    public void setTopics(List<BookShelfTopic> topics) {
        setItems(topics);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : inflater.inflate(R.layout.list_item_home_topic, parent, false);
        BookShelfTopic topic = getItem(position);
        ((CoverView) view.findViewById(R.id.home_topic_cover)).setImageUrl(topic.getFullCover(), R.drawable.cover_default);
        ((TextView) view.findViewById(R.id.home_topic_title)).setText(topic.getTitle());
        TextView update = (TextView) view.findViewById(R.id.home_topic_update);
        // The tag tells a late count for a recycled row apart from the count of the book it shows now.
        update.setTag(topic.getBookId());
        // Hidden until a count arrives, so a recycled row does not show the previous book's
        // number.
        update.setVisibility(View.GONE);
        Activity activity = fragment == null ? null : fragment.getActivity();
        // Skipped when the fragment has no Activity or the topic has no book id. In both cases the
        // counter stays hidden.
        if (activity != null && topic.getBookId() != null) {
            PostCountFetcher.getInstance().fetchPostCount(activity, topic.getBookId(),
                    new TopicUpdateCallback(this, update, topic));
        }
        return view;
    }
}
