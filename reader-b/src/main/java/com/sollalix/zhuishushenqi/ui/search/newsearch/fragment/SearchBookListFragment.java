/*
 * Shows book search results in a pull-to-refresh list driven by a SearchPresenter, which calls
 * back through the BookSearchView methods. The presenter is bound in onCreate and unbound in
 * onDestroy, and onCreateView builds the list, its two footers and the click, scroll and refresh
 * listeners. search() clears footers and paging state and asks for offset "0". showBookList then
 * replaces or appends rows and picks a footer: a loading footer while full pages of 50 arrive, an
 * end-of-results image once a shorter page comes back.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.fragment;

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
import com.sollalix.zhuishushenqi.adapter.SearchBookAdapter;
import com.sollalix.zhuishushenqi.model.SearchListModel;
import com.sollalix.zhuishushenqi.ui.search.newsearch.NewSearchActivity;
import com.sollalix.zhuishushenqi.ui.search.newsearch.presenter.SearchPresenter;
import com.sollalix.zhuishushenqi.ui.search.newsearch.view.BookSearchView;
import com.sollalix.zhuishushenqi.util.AccountUtils;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;

import java.util.List;

public class SearchBookListFragment extends Fragment implements BookSearchView {

    /**
     * Paging counters and the more-pages flag are package-private; search() resets them to zero or
     * false, and showBookList sets hasMore.
     */
    int itemCount = 0;
    int scrollCount = 0;
    boolean hasMore;
    int pageCount = 0;

    private View emptyView;
    private View loadingView;
    String keyword;
    private PullToRefreshListView refreshList;
    private SearchPresenter presenter;
    SearchBookAdapter adapter;
    ImageView footerView;
    /**
     * Keep showBookList from adding the same footer twice; only search() clears them.
     */
    private boolean loadingFooterShown;
    private boolean endFooterShown;
    private View loadingFooter;
    ListView listView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new SearchPresenter();
        presenter.setView(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_book, container, false);
        loadingView = view.findViewById(R.id.pb_loading);
        emptyView = view.findViewById(R.id.search_other_empty_layout);
        refreshList = (PullToRefreshListView) view.findViewById(R.id.ptr_list);
        refreshList.setOnRefreshListener(new BookListRefreshListener(this));
        // End-of-results image footer with 20dp padding on each side, built here but added to the
        // list only by showBookList or showEndFooter.
        footerView = new ImageView(getActivity());
        footerView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int padding = AccountUtils.dpToPx(getActivity(), 20.0F);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        footerView.setImageResource(R.drawable.ic_search_result_footview);
        footerView.setPadding(padding, padding, padding, padding);
        footerView.setLayoutParams(params);
        // Loading footer shown while more pages are expected; it is swapped with footerView rather
        // than shown beside it.
        loadingFooter = inflater.inflate(R.layout.loading_item, null);
        listView = refreshList.getRefreshableView();
        adapter = new SearchBookAdapter(inflater);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new BookListItemClickListener(this));
        listView.setOnScrollListener(new BookListScrollListener(this));
        return view;
    }

    /**
     * Starts a fresh search. Footers and counters are cleared only when the list view exists, that
     * is after onCreateView, but the request for offset "0" is always sent.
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
        presenter.search(this.keyword, "0");
    }

    /**
     * Unlike search(), leaves footers, flags and counters untouched and passes searchType where
     * search() passes "0".
     */
    public final void searchWithType(String keyword, String searchType) {
        this.keyword = keyword;
        presenter.search(keyword, searchType);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.clearView();
    }

    /**
     * Ends any pull-to-refresh in progress, then maps the code to the visible view: 0 loading, 1
     * list, 2 none, 3 empty view. Any other code changes nothing else.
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
    public final void showBookList(List<SearchListModel.BookList> bookList, boolean isAppend) {
        // Removed on every call; it returns only through the guarded swap below or showEndFooter.
        listView.removeFooterView(footerView);
        if (adapter != null) {
            if (isAppend) {
                // Appending extends the adapter's current list in place and sets it again; if the
                // adapter has no list yet, the page is dropped.
                List<SearchListModel.BookList> bookLists =
                        adapter.getItems();
                if (bookLists != null) {
                    bookLists.addAll(bookList);
                    adapter.setItems(bookLists);
                    adapter.notifyDataSetChanged();
                }
            } else {
                adapter.setItems(bookList);
                adapter.notifyDataSetChanged();
                // A fresh result set stores the host's loadState and then increments it; the
                // post-increment stores the value from before this load. The cast requires a
                // NewSearchActivity host.
                AccountUtils.setSearchCount(ZSReaderSDK.getInstance(), ((NewSearchActivity) getActivity()).loadState++);
            }
            // 50 is the page size, so a shorter page is the last. Example: 37 books set hasMore to
            // false and swap in the end footer, while 50 books keep the loading footer for the
            // next page.
            if (bookList.size() < 50) {
                hasMore = false;
                if (!endFooterShown) {
                    endFooterShown = true;
                    listView.removeFooterView(loadingFooter);
                    listView.addFooterView(footerView);
                    listView.setFooterDividersEnabled(false);
                }
                if (!isAppend) {
                    // When the first page is also the only one, the end footer is added but
                    // hidden.
                    footerView.setVisibility(View.GONE);
                }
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

    @Override
    public final void showMessage(int resId) {
        ActivityStackManager.showToast(getActivity(), resId);
    }

    /**
     * Swaps the loading footer for the end footer and leaves the shown flags unchanged.
     */
    @Override
    public final void showEndFooter() {
        if (listView != null) {
            listView.removeFooterView(loadingFooter);
            listView.addFooterView(footerView);
        }
    }

    /**
     * Selection 0 jumps back to the first row; before onCreateView it does nothing.
     */
    @Override
    public final void scrollToTop() {
        if (listView != null) {
            listView.setSelection(0);
        }
    }
}
