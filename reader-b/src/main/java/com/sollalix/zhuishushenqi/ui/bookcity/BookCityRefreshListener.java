/*
 * Handles pull-to-refresh on the book city web view fragment by reloading its web view 1.2 seconds
 * later.
 */
package com.sollalix.zhuishushenqi.ui.bookcity;

import android.os.Handler;

import com.sollalix.zhuishushenqi.ui.refreshlist.RecyclerRefreshLayout;

final class BookCityRefreshListener implements RecyclerRefreshLayout.OnRefreshListener {

    /**
     * Package-visible so ReloadRunnable can reach the fragment's web view.
     */
    final BookCityWebViewFragment fragment;

    BookCityRefreshListener(BookCityWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        (new Handler()).postDelayed(new ReloadRunnable(this), 1200L);
    }
}
