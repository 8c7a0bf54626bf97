/*
 * Pull-to-refresh handler for the category fragment. It hides the empty message (8 is View.GONE),
 * then after 2000 ms runs a runnable that restarts the book load. The Handler posts to the looper
 * of the thread that calls onRefresh.
 */
package com.sollalix.zhuishushenqi.ui;

import android.os.Handler;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class BookCategoryRefreshListener
        implements PullToRefreshBase.OnRefreshListener<ListView> {
    final BookCategoryFragment fragment;

    BookCategoryRefreshListener(BookCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.emptyText.setVisibility(8);

        new Handler().postDelayed(new BookCategoryRefreshRunnable(this), 2000L);
    }
}
