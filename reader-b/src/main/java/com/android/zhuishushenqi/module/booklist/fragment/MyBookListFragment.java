/*
 * Shows one tab of a user's book lists, with the fragment tag choosing which list the presenter
 * fetches, and switches among a loading spinner, the list and an empty image. initView runs the
 * first load, and BookListRefreshListener runs refreshes and load-more by editing page and reading
 * total and adapter. The presenter's subscribers call back into onMyBookListLoaded for a first or
 * refreshed page, onMyBookListUpdated for an appended page and onLoadError for failures. An Otto
 * KeywordEvent can also force a reload.
 */
package com.android.zhuishushenqi.module.booklist.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.android.zhuishushenqi.base.BaseFragment;
import com.android.zhuishushenqi.module.booklist.adapter.MyBookListAdapter;
import com.android.zhuishushenqi.module.booklist.callback.MyBookListCallback;
import com.android.zhuishushenqi.module.booklist.injection.BookListPresenter;
import com.squareup.otto.Subscribe;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.event.KeywordEvent;
import com.sollalix.zhuishushenqi.model.BookList.MyBooKListDataModel;
import com.sollalix.zhuishushenqi.ui.refreshlist.PullLoadMoreRecyclerView;

import java.util.ArrayList;

public class MyBookListFragment extends BaseFragment<BookListPresenter> implements MyBookListCallback {
    @BindView(R.id.my_book_list)
    PullLoadMoreRecyclerView mRecyclerView;
    @BindView(R.id.my_book_list_empty)
    ImageView mEmptyView;

    @BindView(R.id.pb_loading)
    ProgressBar mPbLoading;
    /**
     * The server's total count from the latest successful response; load-more stops once the
     * adapter holds this many entries.
     */
    public int total;
    MyBookListAdapter adapter;
    /**
     * Start offset of the next request, 0 for a first load or refresh.
     */
    int page;
    /**
     * The fragment's own tag, which the presenter switches on to pick the list endpoint.
     */
    String tag;

    public static MyBookListFragment newInstance() {
        return new MyBookListFragment();
    }

    @Override
    protected final void initInjector() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_my_book_list;
    }

    @Override
    protected final void initView(View v) {
        // Read before the adapter and the first request are set up, because both depend on the
        // tag.
        this.tag = getTag();
        this.adapter = new MyBookListAdapter(this.context, new ArrayList());
        this.adapter.setTag(this.tag);
        this.mRecyclerView.setLinearLayout(this.adapter);
        this.mRecyclerView.setPullLoadMoreListener(new BookListRefreshListener(this));
        if (this.ProgressHelper != null) {
            // Shows the spinner until a callback picks the list, empty or error state.
            showState(3);
            this.ProgressHelper.loadBookList(this.tag, this.page, 20, false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onMyBookListLoaded(MyBooKListDataModel model) {
        // A null, failed or empty response shows the empty image instead of the list.
        if (model == null || !model.isOk() || model.getData() == null || model.getData().size() <= 0) {
            showState(0);
            return;
        }
        this.total = model.getTotal();
        showState(1);
        // The list is cleared before adding, so a first load or refresh replaces what was shown.
        this.mRecyclerView.clearData();
        this.mRecyclerView.addData(model.getData());
        PullLoadMoreRecyclerView pullLoadMoreRecyclerView = this.mRecyclerView;
        // Only a full batch of 20 implies there may be more; 20 returned keeps load-more on, 13
        // turns it off.
        boolean z = model.getData().size() >= 20;
        pullLoadMoreRecyclerView.setHasMore(z);
    }

    @Override
    public final void onMyBookListUpdated(MyBooKListDataModel model) {
        boolean z = false;
        PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
        // A failed or empty appended page only turns load-more off and leaves the shown entries as
        // they are.
        if (model == null || !model.isOk() || model.getData() == null || model.getData().size() <= 0) {
            pullLoadMoreRecyclerView = this.mRecyclerView;
            pullLoadMoreRecyclerView.setHasMore(z);
            return;
        }
        this.total = model.getTotal();
        this.mRecyclerView.addData(model.getData());
        pullLoadMoreRecyclerView = this.mRecyclerView;
        // Same full-batch rule as a first load: fewer than 20 appended entries ends paging.
        if (model.getData().size() >= 20) {
            z = true;
        }
        pullLoadMoreRecyclerView.setHasMore(z);
    }

    @Override
    public final void onLoadError(int type, String msg) {
        // Type 0 comes from a failed first load or refresh and shows the empty image; type 1 comes
        // from a failed load-more and only stops paging.
        switch (type) {
            case 0:
                showState(2);
                return;
            case 1:
                if (this.mRecyclerView != null) {
                    this.mRecyclerView.setHasMore(false);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * State codes: 0 empty and 2 error both show the empty image, 1 shows the list, 3 shows the
     * spinner; any other value changes nothing.
     */
    private void showState(int state) {
        switch (state) {
            case 0:
            case 2:
                this.mRecyclerView.setVisibility(View.GONE);
                this.mEmptyView.setVisibility(View.VISIBLE);
                this.mPbLoading.setVisibility(View.GONE);
                return;
            case 1:
                this.mRecyclerView.setVisibility(View.VISIBLE);
                this.mEmptyView.setVisibility(View.GONE);
                this.mPbLoading.setVisibility(View.GONE);
                return;
            case 3:
                this.mPbLoading.setVisibility(View.VISIBLE);
                this.mEmptyView.setVisibility(View.GONE);
                this.mRecyclerView.setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }

    @Subscribe
    public void onRefreshEvent(KeywordEvent event) {
        // The collection tab is left alone by this event.
        if (!"fragment_tag_collection".equals(this.tag) && this.mRecyclerView != null) {
            // A hidden list means the empty, error or loading state is showing, so a full reload
            // with the spinner is run instead of a pull refresh.
            if (this.mRecyclerView.getVisibility() == View.GONE) {
                if (this.ProgressHelper != null) {
                    showState(3);
                    this.page = 0;
                    if (this.mRecyclerView != null) {
                        this.mRecyclerView.clearData();
                    }
                    this.ProgressHelper.loadBookList(this.tag, this.page, 20, false);
                    return;
                }
                return;
            }
            // With the list visible, the refresh indicator is shown on the list itself.
            this.mRecyclerView.setRefreshing();
        }
    }
}
