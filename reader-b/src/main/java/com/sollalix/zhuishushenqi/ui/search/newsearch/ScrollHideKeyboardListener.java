/*
 * Hides the soft keyboard whenever the list's scroll state changes, including when it returns to
 * idle, using the list's own window token; scroll position updates are ignored.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch;

import android.widget.AbsListView;

final class ScrollHideKeyboardListener implements AbsListView.OnScrollListener {
    private NewSearchActivity activity;

    ScrollHideKeyboardListener(NewSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        activity.getInputMethodManager().hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }
}
