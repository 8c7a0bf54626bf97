/*
 * Shows cartoon search results in a pull-to-refresh list, with BookSummary rows loaded through a
 * SearchBookPresenter. onCreate binds the presenter and keeps the host activity, onCreateView
 * builds the list, its two footers and the listeners, and onDestroy detaches the presenter.
 * search() clears footers and paging state before loading offset "0", and showBookList replaces or
 * appends rows and picks a loading or end-of-results footer by a page size of 50. Two extra
 * callbacks pass loading state on to the host when it is a NewSearchActivity.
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
import com.sollalix.zhuishushenqi.model.BookSummary;
import com.sollalix.zhuishushenqi.ui.search.newsearch.NewSearchActivity;
import com.sollalix.zhuishushenqi.ui.search.newsearch.presenter.SearchBookPresenter;
import com.sollalix.zhuishushenqi.ui.search.newsearch.view.SearchCartoonView;
import com.sollalix.zhuishushenqi.ui.search.newsearch.view.adapter.SearchCartoonAdapter;
import com.sollalix.zhuishushenqi.util.AccountUtils;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;

import java.util.List;

public class SearchCartoonFragment extends Fragment implements SearchCartoonView {

    /**
     * Paging counters, reset to zero by search(); package-private like the other shared fields.
     */
    int itemCount = 0;
    int scrollCount = 0;
    boolean hasMore;
    int pageCount = 0;

    private View emptyView;
    private View loadingView;
    String keyword;
    private PullToRefreshListView refreshList;
    private SearchBookPresenter presenter;
    ListView listView;
    SearchCartoonAdapter adapter;
    ImageView footerView;
    /**
     * Keep showBookList from adding the same footer twice; only search() clears them.
     */
    private boolean loadingFooterShown;
    private boolean endFooterShown;
    private View loadingFooter;
    /**
     * Host captured in onCreate; the two setActivity callbacks act only when it is a
     * NewSearchActivity.
     */
    private Activity activity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new SearchBookPresenter();
        presenter.attachView(this);
        activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_book, container, false);
        loadingView = view.findViewById(R.id.pb_loading);
        emptyView = view.findViewById(R.id.search_other_empty_layout);
        refreshList = (PullToRefreshListView) view.findViewById(R.id.ptr_list);
        refreshList.setOnRefreshListener(new CartoonRefreshListener(this));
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
        // Rows come from SearchCartoonAdapter, and setDivider(null) below removes the list's own
        // divider lines.
        adapter = new SearchCartoonAdapter(getActivity(), true);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new CartoonItemClickListener(this));
        listView.setDivider(null);
        listView.setOnScrollListener(new CartoonScrollListener(this));
        return view;
    }

    /**
     * Footers and counters are cleared only once the list view exists; the load from offset "0"
     * always goes out.
     */
    public final void search(String keyword) {
        this.keyword = keyword;
        if (listView != null) {
            listView.removeFooterView(footerView);
            listView.removeFooterView(loadingFooter);
            loadingFooterShown = false;
            endFooterShown = false;
            hasMore = false;
            itemCount = 0;
            scrollCount = 0;
            pageCount = 0;
        }
        presenter.loadBooks(keyword, "0");
    }

    /**
     * Keeps footers and counters and sends searchType where search() sends "0".
     */
    public final void searchWithType(String keyword, String searchType) {
        this.keyword = keyword;
        presenter.loadBooks(keyword, searchType);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    /**
     * The flag goes straight to the host's setClearEnabled.
     */
    @Override
    public final void setActivityLoading(final boolean loading) {
        if (activity instanceof NewSearchActivity)
            ((NewSearchActivity) activity).setClearEnabled(loading);
    }

    /**
     * Ignores loaded and always makes the select-word control visible.
     */
    @Override
    public final void setActivityLoaded(final boolean loaded) {
        if (activity instanceof NewSearchActivity)
            ((NewSearchActivity) activity).setSelectWordVisible(true);
    }

    /**
     * Every call first ends any pull-to-refresh. State codes are 0 loading, 1 list, 2 nothing, 3
     * empty view; other codes change nothing else.
     */
    @Override
    public final void showState(final int state) {
        refreshList.onRefreshComplete();
        switch (state) {
            case 0: {
                loadingView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                break;
            }
            case 1: {
                loadingView.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                break;
            }
            case 2: {
                loadingView.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                break;
            }
            case 3: {
                loadingView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                break;
            }

        }
    }

    @Override
    public final void showBookList(List<BookSummary> bookList, boolean isAppend) {
        listView.removeFooterView(footerView);
        if (adapter != null) {
            // The adapter gets the current keyword on every call, before rows are replaced or
            // appended.
            adapter.setKeyword(keyword);
            if (isAppend) {
                // Appending adds to the list returned by getItems in place and only notifies; if
                // that list is null, the page is dropped.
                List<BookSummary> bookLists =
                        adapter.getItems();
                if (bookLists != null) {
                    bookLists.addAll(bookList);
                    adapter.notifyDataSetChanged();
                }
            } else {
                adapter.setItems(bookList);
                adapter.notifyDataSetChanged();
                // Stores the host's loadState for a fresh result set and then increments it; the
                // cast requires a NewSearchActivity host.
                AccountUtils.setSearchCount(ZSReaderSDK.getInstance(), ((NewSearchActivity) getActivity()).loadState++);
            }
            // A page under 50 items is the last: hasMore goes false and, once per search, the end
            // footer replaces the loading footer. Example: 12 items on the first page add the end
            // footer but hide it.
            if (bookList.size() < 50) {
                hasMore = false;
                if (!endFooterShown) {
                    endFooterShown = true;
                    listView.removeFooterView(loadingFooter);
                    listView.addFooterView(footerView);
                }
                if (!isAppend) {
                    footerView.setVisibility(View.GONE);
                }
            } else {
                // A full page expects more, so the loading footer replaces the end footer, once
                // per search.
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

    @Override
    public final void showMessage(int resId) {
        ActivityStackManager.showToast(getActivity(), resId);
    }

    /**
     * Swaps in the end footer directly; the shown flags are not updated.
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
