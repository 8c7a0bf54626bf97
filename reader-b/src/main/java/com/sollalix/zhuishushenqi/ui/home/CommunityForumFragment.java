/*
 * Shows the community tab: a list of the user's read books as shelf topics, under a header that
 * holds a paged grid of forum blocks. onActivityCreated builds the header and footer, fills the
 * list from local read records, and then either enters the refreshing state or requests a topic
 * summary; binding the header also starts TopicLoadTask. TopicLoadTask fetches forum blocks off
 * the main thread, merges the server's block list into a block order stored under
 * "LocalBlockSort", and builds one GridView page per eight topics. TopicSummaryLoadTask rereads
 * read records and rebuilds the shelf list when the server summary is ok. Otto bus events,
 * registered from onCreate to onDestroy, trigger reloads, footer removal and refreshes.
 */
package com.sollalix.zhuishushenqi.ui.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.otto.Subscribe;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.adapter.HomeTopicAdapter;
import com.sollalix.zhuishushenqi.adapter.TopicGridAdapter;
import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.event.BadgeEvent;
import com.sollalix.zhuishushenqi.event.BookShelfRefreshEvent;
import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.event.VoteEvent;
import com.sollalix.zhuishushenqi.model.BookExposureBean;
import com.sollalix.zhuishushenqi.model.BookShelfTopic;
import com.sollalix.zhuishushenqi.model.HomeTopicBean;
import com.sollalix.zhuishushenqi.model.TopicEntrty;
import com.sollalix.zhuishushenqi.model.TopicSummary;
import com.sollalix.zhuishushenqi.task.ApiTask;
import com.sollalix.zhuishushenqi.ui.user.ModifyUserInfoActivity;
import com.sollalix.zhuishushenqi.util.AccountUtils;
import com.sollalix.zhuishushenqi.util.EventTracker;
import com.sollalix.zhuishushenqi.util.ExposureTracker;
import com.sollalix.zhuishushenqi.view.HomeTopicViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class CommunityForumFragment extends HomeFragment {
    /**
     * Number of block topics per grid page; it divides allTopics into pages and is handed to every
     * TopicGridAdapter, which uses it to pick its slice.
     */
    int topicsPerPage = 8;
    private LinearLayout topicGroupLayout;
    private LinearLayout sortLayout;
    private LinearLayout emptyLayout;
    private TopicGridAdapter gridAdapter;
    /**
     * One GridView per page, rebuilt on each successful topic load and served by GridPagerAdapter.
     */
    private ArrayList<View> pageViews;
    private int pageCount;
    /**
     * Reset to 0 on each successful topic load; this class only ever writes it.
     */
    int topicIndex = 0;
    /**
     * Every block topic from the last server response, in server order; loadTopics replaces it
     * with an empty list before each fetch.
     */
    private ArrayList<HomeTopicBean> allTopics;
    /**
     * The same topics reordered by the stored block order; this list, not allTopics, feeds the
     * grid adapters.
     */
    ArrayList<HomeTopicBean> displayTopics;
    private HomeTopicAdapter topicAdapter;
    public ListView listView;
    /**
     * Rows of the main list, one per read record; onActivityCreated, refresh and
     * TopicSummaryLoadTask clear or refill it in place, and reportExposure reads it.
     */
    List<BookShelfTopic> shelfTopics = new ArrayList();
    private Activity activity;
    private PullToRefreshListView refreshList;
    private View headerView;
    private View footerView;
    private HomeTopicViewPager topicPager;
    LinearLayout dotLayout;
    /**
     * Reread from AccountUtils each time the tab becomes visible, and cleared by BadgeEvent.
     */
    private String communityId;
    /**
     * Set in onCreate and cleared on the first report, so reportExposure logs at most once per
     * fragment instance.
     */
    private boolean exposureReady;
    /**
     * Guards onAddBookShelfEvent so the footer is removed at most once.
     */
    private boolean footerRemoved;

    public static CommunityForumFragment newInstance() {
        return new CommunityForumFragment();
    }

    /**
     * Otto dispatches by parameter type, so a posted AdvertHelper reaches both this handler and
     * onSortHomeTopicEvent; rebinding the header also starts a topic load.
     */
    @Subscribe
    public void onEnterTweet(AdvertHelper event) {
        bindHeaderViews(headerView);
    }

    @Subscribe
    public void onSortHomeTopicEvent(AdvertHelper event) {
        loadTopics();
    }

    /**
     * Drops the add-book footer when a VoteEvent arrives, but only once onActivityCreated has
     * created listView and footerView.
     */
    @Subscribe
    public void onAddBookShelfEvent(VoteEvent o) {
        if (listView != null &&
                footerView != null &&
                !footerRemoved) {
            listView.removeFooterView(footerView);
            footerRemoved = true;
        }
    }

    @Subscribe
    public void onCommunityIdEvent(BadgeEvent o) {
        communityId = null;
    }

    /**
     * Book-shelf changes elsewhere rerun the same path as a manual refresh.
     */
    @Subscribe
    public void onBookShelfRefresh(BookShelfRefreshEvent o) {
        refresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // Registration lasts from onCreate to onDestroy, which outlives the fragment's view.
        EventBusHolder.getBus().register(this);
        // Arms reportExposure for exactly one report.
        exposureReady = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHolder.getBus().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_community_forum, container, false);
        refreshList = view.findViewById(R.id.community_pull_list);
        // The pull-to-refresh wrapper holds the real ListView; headers, footers and the adapter
        // are attached to this inner list.
        listView = refreshList.getRefreshableView();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AdvertHelper.setupListView(getActivity(), listView);
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.home_topic_header_new, listView, false);
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.home_topic_foot, listView, false);
        // The header is added before setAdapter so the list wraps the adapter with it; false makes
        // the header row not selectable.
        listView.addHeaderView(headerView, null, false);
        // Binding the header looks up the pager and layouts, then starts the first TopicLoadTask.
        bindHeaderViews(headerView);
        Button addButton = footerView.findViewById(R.id.add_book_home_topic);
        addButton.setOnClickListener(new AddBookClickListener(this));

        refreshList.setOnRefreshListener(new CommunityRefreshListener(this));
        listView.setOnItemClickListener(new TopicListItemClickListener(this));
        topicAdapter = new HomeTopicAdapter(getActivity());
        topicAdapter.setFragment(this);
        listView.setAdapter(topicAdapter);
        boolean hasData = false;
        // Seeds the list from local read records so books appear before any network reply; each
        // row's post count is set to 0.
        List<BookReadRecord> bookReadRecordList = BookReadRecordHelper.getInstance().getAll();

        if (bookReadRecordList != null && bookReadRecordList.size() > 0) {
            Iterator iterator = bookReadRecordList.iterator();

            while (iterator.hasNext()) {
                BookReadRecord record = (BookReadRecord) iterator.next();
                BookShelfTopic shelfTopic = new BookShelfTopic();
                shelfTopic.setBookId(record.getBookId());
                shelfTopic.setTitle(record.getTitle());
                shelfTopic.setFullCover(record.getFullCover());
                shelfTopic.setPostCount(0);
                shelfTopics.add(shelfTopic);
            }

            topicAdapter.setTopics(shelfTopics);
            hasData = true;
        } else {
            hasData = false;
        }

        // With records present, the footer is removed and the list enters the refreshing state;
        // with none, the add-book footer is shown and a summary is requested with an empty token.
        if (hasData) {
            listView.removeFooterView(footerView);
            refreshList.setRefreshing();
        } else {
            listView.addFooterView(footerView);
            loadSummary("");
        }
    }

    /**
     * Logs an exposure for each shelf row visible at the top of the list, only while the tab is
     * visible and the list exists.
     */
    public final void reportExposure() {
        if (this.exposureReady && this.getUserVisibleHint() && this.listView != null) {
            this.exposureReady = false;
            int first = this.listView.getFirstVisiblePosition();
            // Takes the last visible position minus 3, capped at the shelf size. Example:
            // positions 0 to 9 visible with 4 shelf topics gives 9 - 3 = 6, capped to 4, so rows 1
            // to 4 are reported.
            int last = this.listView.getLastVisiblePosition() - 3;
            if (last > shelfTopics.size()) {
                last = shelfTopics.size();
            }

            // Reports only when the list is scrolled to the very top; each exposure carries the
            // 1-based position i + 1.
            if (this.shelfTopics != null && first == 0) {
                for (int i = first; i < last; ++i) {
                    BookShelfTopic topic = shelfTopics.get(i);

                    BookExposureBean exposureBean = new BookExposureBean("1007", "Q1", topic.getBookId(), topic.getTitle(),
                            "书籍社区", "0", i + 1);

                    ExposureTracker.getInstance().addExposure(exposureBean);
                }

            }
        }
    }

    /**
     * Passes the token as the task's only argument; TopicSummaryLoadTask.doInBackground does not
     * read its arguments.
     */
    private void loadSummary(String token) {
        (new TopicSummaryLoadTask()).startTask(new String[]{token});
    }

    /**
     * With an empty token, the spinner stops and the shelf list is emptied, yet the summary and
     * the block topics are still requested.
     */
    public final void refresh() {
        String token = AccountUtils.getToken();
        if ("".equals(token)) {
            stopRefreshing();
            shelfTopics.clear();
            if (topicAdapter != null) {
                topicAdapter.setTopics(shelfTopics);
            }
        }

        loadSummary(token);
        loadTopics();
    }

    /** Rebuilds the forum grid after the saved block order changed. */
    final void refreshTopicOrder() {
        loadTopics();
    }

    /**
     * Both lists are replaced before the fetch starts, and TopicLoadTask.onPostExecute fills them;
     * if the fetch fails, displayTopics stays empty.
     */
    private void loadTopics() {
        allTopics = new ArrayList();
        displayTopics = new ArrayList();
        (new TopicLoadTask()).startTask(new String[0]);

    }

    /**
     * Skips the call when the view has not been created yet.
     */
    private void stopRefreshing() {
        if (refreshList != null) {
            refreshList.onRefreshComplete();
        }

    }

    /**
     * The view lookups come before loadTopics because TopicLoadTask.onPostExecute writes to
     * topicPager, sortLayout, emptyLayout and topicGroupLayout.
     */
    private void bindHeaderViews(View headerview) {
        topicPager = headerview.findViewById(R.id.common_list_viewpager);
        dotLayout = headerview.findViewById(R.id.ll_common_list_dot);
        sortLayout = headerview.findViewById(R.id.common_item_sort);
        emptyLayout = headerview.findViewById(R.id.ll_empty_result);
        topicGroupLayout = headerview.findViewById(R.id.ll_topic_group);
        loadTopics();
        sortLayout.setOnClickListener(new SortClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds the shelf rows every time the fragment resumes.
        topicAdapter.notifyDataSetChanged();

        try {
            // infoChanged is a static flag set outside this class; because parseTopics reads the
            // user's gender, a changed profile reloads the topics, and the flag is then cleared.
            if (ModifyUserInfoActivity.infoChanged) {
                loadTopics();
                ModifyUserInfoActivity.infoChanged = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Acts only when the tab becomes visible while the fragment is resumed; rereading the
        // community id here undoes any clear done by BadgeEvent.
        if (isVisibleToUser && this.isResumed()) {
            EventTracker.onEvent(getContext(), "论坛下页面点击次数");
            HashMap properties = new HashMap();
            communityId = AccountUtils.getCommunityId();
            AccountUtils.trackEvent("Q4", communityId, null, properties);
            EventTracker.trackPageView(getActivity());
        }

    }

    /**
     * Inflates one dot per page and marks the first as selected. If pageCount is 0, getChildAt(0)
     * returns null, the catch logs the exception, and no page listener is set.
     */
    private void setupDots() {
        try {
            dotLayout.removeAllViews();

            int i;
            for (i = 0; i < pageCount; ++i) {
                dotLayout.addView(LayoutInflater.from(getActivity()).inflate(R.layout.home_topic_new_item_dot, null));
            }

            dotLayout.getChildAt(0).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.home_topic_dot_selected);
            topicPager.setOnPageChangeListener(new TopicPageChangeListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Appends one HomeTopicBean per server item to allTopics and returns that same list. The
     * boolean given to each bean is false only for a logged-in user whose gender is "female". A
     * failure on one item skips just that item; a failure reading the data list stops with the
     * items added so far.
     */
    private ArrayList<HomeTopicBean> parseTopics(TopicEntrty entrty) {
        try {
            List<TopicEntrty.DataBean> data = entrty.getData();
            int i = 0;

            for (int size = data.size(); i < size; ++i) {
                String title = data.get(i).getTitle();
                String icon = data.get(i).getIcon();
                String block = data.get(i).getBlock();

                try {
                    boolean isLogin = AccountUtils.isLoggedIn();
                    String sex = null;
                    if (isLogin) {
                        sex = AccountUtils.getAccount().getUser().getGender();
                    }

                    HomeTopicBean bean = new HomeTopicBean(title, icon, sex == null || !sex.equals("female"), block);
                    allTopics.add(bean);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return allTopics;
    }

    /**
     * Serves the prebuilt pageViews, adding each view to the container and removing it directly.
     */
    final class GridPagerAdapter extends PagerAdapter {
        private CommunityForumFragment fragment;

        private GridPagerAdapter() {
            fragment = CommunityForumFragment.this;
        }

        @Override
        public final int getCount() {
            return fragment.pageViews == null ? 0 : fragment.pageViews.size();
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(fragment.pageViews.get(position));
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            container.addView(fragment.pageViews.get(position));
            return fragment.pageViews.get(position);
        }

        @Override
        public final boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself, so identity is the match.
            return arg0 == arg1;
        }
    }

    /**
     * Fetches forum blocks in doInBackground and does all storage and view work in onPostExecute.
     */
    final class TopicLoadTask extends ApiTask {
        private CommunityForumFragment fragment;

        private TopicLoadTask() {
            fragment = CommunityForumFragment.this;
        }

        @Override
        protected final Object doInBackground(Object[] arg1) {
            return fetchTopics();
        }

        @Override
        protected final void onPostExecute(Object result) {
            // A null result, meaning the fetch failed, takes the else branch and shows the empty
            // layout. A non-null result with no parsed topics leaves the layouts as they were.
            TopicEntrty entrty = (TopicEntrty) result;
            if (entrty != null) {
                fragment.allTopics.clear();
                // parseTopics appends into the just-cleared allTopics and returns the same list.
                fragment.topicIndex = 0;
                fragment.allTopics = fragment.parseTopics(entrty);
                if (fragment.allTopics != null && fragment.allTopics.size() > 0) {
                    // The stored order is rewritten only when the server's version is higher than
                    // the saved "TopicVersion"; otherwise the saved order, including any user
                    // sorting, is used as it is.
                    int currentVersion = AdvertHelper.getInt(fragment.getActivity(), "TopicVersion", 0);
                    int newestVersion = entrty.getVersion();
                    String sourcedata = AdvertHelper.getString(fragment.getActivity(), "LocalBlockSort", null);
                    StringBuffer nowblockSort;
                    if (newestVersion > currentVersion) {
                        if (sourcedata != null) {
                            // Merge the stored block order with the blocks sent by the server
                            String localBlockSort = AdvertHelper.getString(fragment.getActivity(), "LocalBlockSort", null);
                            // The stored order is a "##"-joined string of block names.
                            String[] localblocks = localBlockSort.split("##");
                            ArrayList localBlockList = new ArrayList();
                            int i = 0;

                            while (i < localblocks.length) {
                                localBlockList.add(localblocks[i]);
                                ++i;
                            }

                            if (localBlockList.size() > 0) {
                                HashMap blocks = new HashMap();
                                Iterator iter = fragment.allTopics.iterator();

                                while (iter.hasNext()) {
                                    HomeTopicBean bean = (HomeTopicBean) iter.next();
                                    String block = bean.getBlock();
                                    // A server block counts as new when its name is not a
                                    // substring of the stored string. This is a substring test on
                                    // the joined text, not a per-name comparison. Its index in the
                                    // server list is remembered for the insert.
                                    if (!localBlockSort.contains(block)) {
                                        int index = fragment.allTopics.indexOf(bean);
                                        if (index >= 0) {
                                            blocks.put(block, index);
                                        }
                                    }
                                }

                                String key;
                                // Each new block is inserted into the local order at its index in
                                // the server list. HashMap iteration order is unspecified, so
                                // inserts of several new blocks can shift each other; an index
                                // larger than the list size appends at the end.
                                for (iter = blocks.keySet().iterator(); iter.hasNext(); localBlockList.add(Math.min(((Integer) blocks.get(key)).intValue(), localBlockList.size()), key)) {
                                    key = (String) iter.next();
                                }

                                // Joins the server blocks, with a trailing "##", only so
                                // membership can be tested below.
                                nowblockSort = new StringBuffer();
                                iter = fragment.allTopics.iterator();

                                while (iter.hasNext()) {
                                    HomeTopicBean topicBean = (HomeTopicBean) iter.next();
                                    nowblockSort.append(topicBean.getBlock());
                                    nowblockSort.append("##");
                                }

                                String newBlockSort = nowblockSort.toString();
                                iter = localBlockList.iterator();

                                // Drop stored blocks the server no longer sends
                                while (iter.hasNext()) {
                                    String block = (String) iter.next();
                                    if (!newBlockSort.contains(block)) {
                                        iter.remove();
                                    }
                                }

                                // Rejoins the list with "##" between names and none at the end.
                                // Example: with stored "a##b##c" and server blocks a, d, b, d is
                                // inserted at index 1, giving [a, d, b, c]; the server string is
                                // "a##d##b##", so c is dropped and "a##d##b" is saved.
                                nowblockSort = new StringBuffer();
                                int index = 0;

                                while (true) {
                                    if (index >= localBlockList.size()) {
                                        AdvertHelper.putString(fragment.getActivity(), "LocalBlockSort", nowblockSort.toString());
                                        break;
                                    }

                                    if (index != localBlockList.size() - 1) {
                                        nowblockSort.append((String) localBlockList.get(index));
                                        nowblockSort.append("##");
                                    } else {
                                        nowblockSort.append((String) localBlockList.get(index));
                                    }

                                    ++index;
                                }
                            }
                        } else {
                            // With no stored order, the server order itself becomes the saved
                            // order.
                            nowblockSort = new StringBuffer();
                            int index = 0;

                            while (true) {
                                if (index >= fragment.allTopics.size()) {
                                    AdvertHelper.putString(fragment.getActivity(), "LocalBlockSort", nowblockSort.toString());
                                    break;
                                }

                                if (index != fragment.allTopics.size() - 1) {
                                    nowblockSort.append(((HomeTopicBean) fragment.allTopics.get(index)).getBlock());
                                    nowblockSort.append("##");
                                } else {
                                    nowblockSort.append(((HomeTopicBean) fragment.allTopics.get(index)).getBlock());
                                }

                                ++index;
                            }
                        }

                        // Saved after either branch, so the merge runs once per server version.
                        AdvertHelper.putInt(fragment.getActivity(), "TopicVersion", newestVersion);
                    }

                    // Order the topics by the stored block order
                    String blockSortInfo = AdvertHelper.getString(fragment.getActivity(), "LocalBlockSort", null);
                    // Each block in the stored order pulls in every topic with that block name;
                    // the contains check keeps a topic from being added twice when a name repeats.
                    // Topics whose block is absent from the stored order are left out of
                    // displayTopics.
                    String[] blocks;
                    if (blockSortInfo != null) {
                        blocks = blockSortInfo.split("##");
                        fragment.displayTopics.clear();
                        int i = 0;

                        while (i < blocks.length) {
                            String block = blocks[i];
                            Iterator iter = fragment.allTopics.iterator();

                            while (iter.hasNext()) {
                                HomeTopicBean bean = (HomeTopicBean) iter.next();
                                if (block.equals(bean.getBlock()) && !fragment.displayTopics.contains(bean)) {
                                    fragment.displayTopics.add(bean);
                                }
                            }

                            ++i;
                        }
                    }

                    fragment.topicGroupLayout.setVisibility(View.VISIBLE);
                    fragment.sortLayout.setVisibility(View.VISIBLE);
                    fragment.emptyLayout.setVisibility(View.GONE);
                    // The page count comes from allTopics, not displayTopics: 17 topics at 8 per
                    // page gives ceil(2.125) = 3 pages.
                    fragment.pageCount = (int) Math.ceil((double) fragment.allTopics.size() / (double) fragment.topicsPerPage);
                    fragment.pageViews = new ArrayList();

                    try {
                        for (int i = 0; i < fragment.pageCount; i++) {
                            GridView gridView = (GridView) LayoutInflater.from(fragment.getActivity()).
                                    inflate(R.layout.home_topic_header_new_gridview, fragment.topicPager, false);
                            // Each page's adapter gets the full displayTopics plus its page index
                            // and page size; the field keeps only the last page's adapter.
                            fragment.gridAdapter = new TopicGridAdapter(fragment.getActivity(), fragment.displayTopics, i, fragment.topicsPerPage);
                            // Pages are added only when displayTopics has items, so pageViews can
                            // be empty while pageCount is not.
                            if (fragment.displayTopics != null && fragment.displayTopics.size() > 0) {
                                gridView.setAdapter(fragment.gridAdapter);
                                fragment.pageViews.add(gridView);
                                gridView.setOnItemClickListener(new TopicGridItemClickListener(fragment));
                            }
                        }

                        // A new pager adapter is set on each load so the pager picks up the
                        // rebuilt pageViews; setupDots then draws pageCount dots.
                        fragment.topicPager.setAdapter(fragment.new GridPagerAdapter());
                        fragment.setupDots();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            } else {
                fragment.topicGroupLayout.setVisibility(View.GONE);
                fragment.emptyLayout.setVisibility(View.VISIBLE);
                fragment.sortLayout.setVisibility(View.GONE);
            }

        }

        /**
         * Any exception, including a network failure, is logged and mapped to null.
         */
        private TopicEntrty fetchTopics() {
            try {
                ApiClient.getInstance();
                return ApiClient.getApi().getTopicEntry();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Rereads read records in the background and rebuilds the shelf list once the summary call
     * succeeds.
     */
    final class TopicSummaryLoadTask extends ApiTask {
        /**
         * Filled by fetchSummary during the background call and read in onPostExecute.
         */
        private List<BookReadRecord> records;
        private CommunityForumFragment fragment;

        private TopicSummaryLoadTask() {
            fragment = CommunityForumFragment.this;
        }

        @Override
        protected final Object doInBackground(Object[] arg1) {
            return this.fetchSummary();
        }

        @Override
        protected final void onPostExecute(Object result) {
            TopicSummary summary = (TopicSummary) result;
            super.onPostExecute(summary);
            // A null activity means the fragment is detached, and nothing is touched then.
            if (fragment.getActivity() != null) {
                // The spinner stops on success or failure; the list is rebuilt only when isOk()
                // holds.
                fragment.stopRefreshing();
                if (summary != null && summary.isOk()) {
                    fragment.shelfTopics.clear();
                    int size = records.size();

                    // Rows come from the records read in the background, not from the summary;
                    // unlike onActivityCreated, no post count is set here.
                    for (int i = 0; i < size; ++i) {
                        BookReadRecord record = records.get(i);
                        BookShelfTopic topic = new BookShelfTopic();
                        topic.setBookId(record.getBookId());
                        topic.setTitle(record.getTitle());
                        String fullCover = record.getFullCover();
                        topic.setFullCover(fullCover);
                        fragment.shelfTopics.add(topic);
                    }

                    fragment.topicAdapter.setTopics(fragment.shelfTopics);
                }

            }
        }

        private TopicSummary fetchSummary() {
            try {
                // Records are read before the network call, so a failed read skips the call and
                // returns null.
                records = BookReadRecordHelper.getInstance().getAll();
                ApiClient.getInstance();
                return ApiClient.getApi().getTopicSummary();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
