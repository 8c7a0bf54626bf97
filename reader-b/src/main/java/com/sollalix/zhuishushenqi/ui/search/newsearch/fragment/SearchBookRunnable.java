/*
 * Task that tells the fragment's listener it is ready, and does nothing if no listener is set at
 * the moment it runs.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.fragment;

final class SearchBookRunnable implements Runnable {

    private SearchBookFragment fragment;

    SearchBookRunnable(SearchBookFragment f) {
        fragment = f;
    }

    @Override
    public final void run() {
        if (fragment.listener == null) {
            return;
        }
        fragment.listener.onReady();
    }
}
