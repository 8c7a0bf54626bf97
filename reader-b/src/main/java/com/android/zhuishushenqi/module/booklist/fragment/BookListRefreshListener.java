/*
 * Handles a MyBookListFragment's pull-to-refresh and load-more gestures by writing the fragment's
 * paging fields directly and asking its ProgressHelper for another batch of 20 entries. A refresh
 * restarts at offset 0 and empties the list first, while a load-more continues from the current
 * list size and appends.
 */
package com.android.zhuishushenqi.module.booklist.fragment;

import com.android.zhuishushenqi.module.booklist.injection.BookListPresenter;
import com.sollalix.zhuishushenqi.ui.refreshlist.LoadMoreListener;

final class BookListRefreshListener implements LoadMoreListener {
    private MyBookListFragment fragment;

    BookListRefreshListener(MyBookListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        if (this.fragment.ProgressHelper != null) {
            this.fragment.page = 0;
            if (this.fragment.mRecyclerView != null) {
                this.fragment.mRecyclerView.clearData();
            }
            this.fragment.ProgressHelper.loadBookList(this.fragment.tag, this.fragment.page, 20, false);
        }
    }

    @Override
    public final void onLoadMore() {
        // Paging stops once the adapter holds at least total entries; with 40 entries held and a
        // total of 40, load-more is switched off and no request goes out.
        if (this.fragment.adapter == null || this.fragment.adapter.getData() == null || this.fragment.adapter.getData().size() >= this.fragment.total) {
            this.fragment.mRecyclerView.setHasMore(false);
            return;
        }
        // page holds an offset, not a page number: with 20 entries held, the next request starts
        // at 20, and after that at 40.
        this.fragment.page = this.fragment.adapter.getData().size();
        if (this.fragment.ProgressHelper != null) {
            this.fragment.ProgressHelper.loadBookList(this.fragment.tag, this.fragment.page, 20, true);
        }
    }
}
