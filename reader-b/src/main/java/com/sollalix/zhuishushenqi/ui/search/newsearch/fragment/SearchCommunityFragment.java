/*
 * Shows community post search results in a pull-to-refresh list driven by a SearchTabPresenter.
 * onCreate binds the presenter and reads the login token once, and onCreateView builds the list,
 * its two footers and the listeners. search() clears footers and scroll state and asks for tab
 * results from offset "0". showPostPage replaces the rows with a first page and showPosts appends
 * later ones, each choosing a loading or end footer by a page size of 50.
 * SearchCommunityScrollListener writes the scroll fields and uses hasMore, keyword, adapter and
 * presenter to ask for more.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.model.SearchPostModel;
import com.sollalix.zhuishushenqi.ui.search.newsearch.NewSearchActivity;
import com.sollalix.zhuishushenqi.ui.search.newsearch.presenter.SearchTabPresenter;
import com.sollalix.zhuishushenqi.ui.search.newsearch.view.SearchCommunityView;
import com.sollalix.zhuishushenqi.ui.search.newsearch.view.adapter.SearchResultAdapter;
import com.sollalix.zhuishushenqi.util.AccountUtils;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;

import java.util.ArrayList;
import java.util.List;

public class SearchCommunityFragment extends Fragment implements SearchCommunityView {

    /**
     * Scroll snapshot written by the scroll listener's onScroll. firstVisible is the index just
     * past the last visible row, visibleLast is the visible row count and visibleCount is the
     * total row count.
     */
    int firstVisible;
    int visibleCount;
    int visibleLast;
    String keyword;
    SearchTabPresenter presenter;
    private View emptyView;
    private View loadingView;
    private PullToRefreshListView refreshList;
    ListView listView;
    SearchResultAdapter adapter;
    ImageView footerView;
    private boolean loadingFooterShown;
    private boolean endFooterShown;
    private View loadingFooter;
    /**
     * True only while the latest page was full; the scroll listener clears it before asking for
     * more, so one idle scroll sends one request.
     */
    boolean hasMore;
    private Activity activity;
    /**
     * Read once in onCreate, so it stays null if the user was not logged in then, even after a
     * later login; search() passes it on as is.
     */
    private String token;

    /**
     * Fixed search type passed to the tab presenter by search().
     */
    private String searchType = "search";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new SearchTabPresenter();
        presenter.attachView(this);

        if (AccountUtils.isLogin()) {
            token = AccountUtils.getUserInfo().getToken();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_book, container, false);
        loadingView = view.findViewById(R.id.pb_loading);
        emptyView = view.findViewById(R.id.search_other_empty_layout);
        refreshList = (PullToRefreshListView) view.findViewById(R.id.ptr_list);
        refreshList.setOnRefreshListener(new CommunityRefreshListener(this));
        footerView = new ImageView(getActivity());
        footerView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int padding = AccountUtils.dpToPx(getActivity(), 20.0F);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        footerView.setImageResource(R.drawable.ic_search_result_footview);
        footerView.setPadding(padding, padding, padding, padding);
        footerView.setLayoutParams(params);
        loadingFooter = inflater.inflate(R.layout.loading_item, null);
        listView = refreshList.getRefreshableView();
        adapter = new SearchResultAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setDivider(null);
        listView.setOnItemClickListener(new CommunityItemClickListener(this));
        listView.setOnScrollListener(new SearchCommunityScrollListener(this));
        // Host captured after the views are built; the two setActivity callbacks act only when it
        // is a NewSearchActivity.
        activity = getActivity();
        return view;
    }

    public final void search(String keyword) {
        this.keyword = keyword;
        // adapter is used before the listView check, so search() needs onCreateView to have run.
        adapter.setKeyword(this.keyword);
        if (listView != null) {
            listView.removeFooterView(footerView);
            listView.removeFooterView(loadingFooter);
            loadingFooterShown = false;
            endFooterShown = false;
            hasMore = false;
            // The scroll snapshot is zeroed so the listener's load check starts fresh.
            visibleCount = 0;
            firstVisible = 0;
            visibleLast = 0;
        }
        // Starts from offset "0" with an empty list; token may be null.
        presenter.loadTabResults(searchType, keyword, token, new ArrayList(), "0");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    /**
     * Ends any pull-to-refresh first. State codes are 0 loading, 1 list, 2 nothing, 3 empty view.
     */
    @Override
    public final void showState(int s) {
        refreshList.onRefreshComplete();
        switch (s) {
            case 0: {
                loadingView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
            }
            break;

            case 1: {
                loadingView.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
            break;

            case 2: {
                loadingView.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
            }
            break;

            case 3: {
                loadingView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }
            break;
        }
    }

    @Override
    public final void showMessage(int resId) {
        ActivityStackManager.showToast(getActivity(), resId);
    }

    /**
     * Passes the flag to setClearEnabled when the host is a NewSearchActivity.
     */
    @Override
    public final void setActivityLoading(final boolean loading) {
        if (activity instanceof NewSearchActivity)
            ((NewSearchActivity) activity).setClearEnabled(loading);
    }

    /**
     * Ignores loaded and sets the select-word control visible.
     */
    @Override
    public final void setActivityLoaded(final boolean loaded) {
        if (activity instanceof NewSearchActivity)
            ((NewSearchActivity) activity).setSelectWordVisible(true);
    }

    /**
     * Replaces the adapter's rows with this page and stores, then increments, the host's
     * loadState. The more-pages check reads userFollow, not posts.size(): below 50 ends paging and
     * adds the end footer hidden, while 50 or more adds the loading footer.
     */
    @Override
    public final void showPostPage(List posts, int userFollow) {
        listView.removeFooterView(footerView);
        adapter.setKeyword(keyword);
        if (adapter != null) {
            adapter.setItems(posts);
            adapter.notifyDataSetChanged();
            AccountUtils.setSearchCount(ZSReaderSDK.getInstance(), ((NewSearchActivity) getActivity()).loadState++);
            if (userFollow < 50) {
                hasMore = false;
                if (!endFooterShown) {
                    endFooterShown = true;
                    listView.removeFooterView(loadingFooter);
                    listView.addFooterView(footerView);
                }
                // Hidden on the first page; the scroll listener shows it once the list has more
                // than 3 rows and not all of them fit on screen.
                footerView.setVisibility(View.GONE);
            } else {
                hasMore = true;
                if (!loadingFooterShown) {
                    listView.removeFooterView(footerView);
                    listView.addFooterView(loadingFooter);
                    loadingFooter.setVisibility(View.VISIBLE);
                    loadingFooterShown = true;
                }
            }
        }
    }

    /**
     * Appends a later page to the adapter's list in place; nothing happens until the list view and
     * adapter exist.
     */
    @Override
    public final void showPosts(List<SearchPostModel.SearchPost> posts) {
        if (adapter != null && listView != null) {
            listView.removeFooterView(footerView);
            adapter.getItems().addAll(posts);
            adapter.notifyDataSetChanged();
            // Example: a page of 20 posts is short, so hasMore goes false and, once per search,
            // the end footer replaces the loading footer; unlike showPostPage, the footer is not
            // hidden here.
            if (posts.size() < 50) {
                hasMore = false;
                if (!endFooterShown) {
                    endFooterShown = true;
                    listView.removeFooterView(loadingFooter);
                    listView.addFooterView(footerView);
                }
            } else {
                // A full page keeps paging going; the scroll listener asks for the next page at
                // offset adapter.getCount().
                hasMore = true;
                if (!loadingFooterShown) {
                    listView.removeFooterView(footerView);
                    listView.addFooterView(loadingFooter);
                    loadingFooter.setVisibility(View.VISIBLE);
                    loadingFooterShown = true;
                }
            }
        }
    }

    /**
     * Swaps the loading footer for the end footer; the shown flags are left unchanged.
     */
    @Override
    public final void showEndFooter() {
        if (listView != null) {
            listView.removeFooterView(loadingFooter);
            listView.addFooterView(footerView);
        }
    }

    /**
     * Jumps to the first row; before onCreateView it does nothing.
     */
    @Override
    public final void scrollToTop() {
        if (listView != null) {
            listView.setSelection(0);
        }
    }

}
