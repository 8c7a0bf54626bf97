/*
 * Shows the signed-in user's collected topics in a pull-to-refresh list that pages twenty at a
 * time. onCreateView wires the views and listeners, reads the token and starts a first refresh.
 * RefreshTask fetches from offset zero and LoadMoreTask from the count already held, both through
 * FavTask.fetch. Each result goes to showPage, which hides the spinners, replaces or appends to
 * the shared topics list, and uses the page size to decide whether load-more stays attached.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.model.TopicPost;
import com.sollalix.zhuishushenqi.task.ApiTask;
import com.sollalix.zhuishushenqi.util.UserManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 收藏夹: the topics the signed-in user has collected, pulled to refresh and paged at the bottom.
 */
public class MyFavTopicFragment extends Fragment {
    /**
     * Page size sent with every request, and also the threshold for spotting the last page.
     */
    private static final int PAGE = 20;
    Activity activity;
    PullToRefreshListView pullListView;
    ListView listView;
    View footerView;
    View loadingView;
    TextView emptyText;
    String token;
    /**
     * The adapter wraps this same list instance, and LoadMoreTask uses its size as the next
     * offset, so it is changed only in showPage on the main thread.
     */
    final List<TopicPost> topics = new ArrayList<>();
    RefreshTask refreshTask;
    LoadMoreTask loadMoreTask;
    private ArrayAdapter<TopicPost> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_my_fav_topic, container, false);
        activity = getActivity();
        pullListView = (PullToRefreshListView) root.findViewById(R.id.fav_topic_list);
        listView = pullListView.getRefreshableView();
        loadingView = root.findViewById(R.id.fav_topic_loading);
        emptyText = (TextView) root.findViewById(R.id.fav_topic_empty);
        // Spinner shown during load-more; it starts hidden and is added before setAdapter, which
        // older ListView versions require.
        footerView = inflater.inflate(R.layout.loading_item, null);
        footerView.setVisibility(View.GONE);
        listView.addFooterView(footerView);
        adapter = new TopicAdapter(activity, topics);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new FavTopicItemClickListener(this));
        pullListView.setOnRefreshListener(new FavTopicRefreshListener(this));
        pullListView.setOnLastItemVisibleListener(new FavTopicLoadMoreListener(this));
        // Read once each time the view is created, so a later token change is not picked up by
        // this field.
        token = UserManager.getToken();
        new FavTopicRefreshRunnable(new FavTopicRefreshListener(this)).run();
        return root;
    }

    /**
     * Common end of both tasks. A null page means the fetch failed: the list is left as is, and
     * the retry hint appears only if nothing is shown. Otherwise replace=true clears the list
     * first (refresh) and false appends (load-more), and the empty hint appears when the merged
     * list ends up empty.
     */
    private void showPage(TopicPost[] page, boolean replace) {
        loadingView.setVisibility(View.GONE);
        footerView.setVisibility(View.GONE);
        pullListView.onRefreshComplete();
        if (page == null) {
            if (topics.isEmpty()) {
                emptyText.setVisibility(View.VISIBLE);
                emptyText.setText("加载失败，请下拉重试");
            }
            return;
        }
        emptyText.setVisibility(View.GONE);
        if (replace) {
            topics.clear();
        }
        // Example: with 20 held, a load-more returning 7 gives 27 held, and since 7 < 20 the
        // load-more listener is removed; a full page of 20 leaves it attached.
        topics.addAll(Arrays.asList(page));
        adapter.notifyDataSetChanged();
        if (topics.isEmpty()) {
            emptyText.setVisibility(View.VISIBLE);
            emptyText.setText("您还没有收藏话题");
        }
        // A short page is the last: no more load-more.
        pullListView.setOnLastItemVisibleListener(page.length < PAGE ? null : new FavTopicLoadMoreListener(this));
    }

    private static final class TopicAdapter extends ArrayAdapter<TopicPost> {
        TopicAdapter(Activity activity, List<TopicPost> topics) {
            super(activity, R.layout.list_item_fav_topic, R.id.fav_topic_title, topics);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // super.getView inflates or recycles the row and fills the title view from the item's
            // toString, so the title is then overwritten with the post's title; an absent author
            // leaves the author line blank.
            View view = super.getView(position, convertView, parent);
            TopicPost post = getItem(position);
            ((TextView) view.findViewById(R.id.fav_topic_title)).setText(post.getTitle());
            ((TextView) view.findViewById(R.id.fav_topic_author)).setText(
                    post.getAuthor() != null ? post.getAuthor().getNickname() : "");
            return view;
        }
    }

    abstract class FavTask extends ApiTask<String, Void, TopicPost[]> {
        FavTask(Activity activity) {
            super(activity);
        }

        /**
         * Returns the page at offset start, or null on any exception, which showPage treats as a
         * failed load.
         */
        final TopicPost[] fetch(String token, int start) {
            try {
                return ApiClient.getApi().getFavTopics(token, start, PAGE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    final class RefreshTask extends FavTask {
        RefreshTask(Activity activity) {
            super(activity);
        }

        @Override
        protected TopicPost[] doInBackground(String... params) {
            return fetch(params[0], 0);
        }

        @Override
        protected void onPostExecute(TopicPost[] page) {
            super.onPostExecute(page);
            // isAdded skips the update when the fragment has left its activity while the request
            // ran, since its views would no longer be shown.
            if (!isCancelled() && isAdded()) {
                showPage(page, true);
            }
        }
    }

    final class LoadMoreTask extends FavTask {
        LoadMoreTask(Activity activity) {
            super(activity);
        }

        @Override
        protected TopicPost[] doInBackground(String... params) {
            // Offset is the number of topics already shown, e.g. 40 after two full pages.
            return fetch(params[0], topics.size());
        }

        @Override
        protected void onPostExecute(TopicPost[] page) {
            super.onPostExecute(page);
            if (!isCancelled() && isAdded()) {
                showPage(page, false);
            }
        }
    }
}
