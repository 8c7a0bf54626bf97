/*
 * Calls onReady on the books tab's listener when run.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.fragment;

/**
 * Tells the host, once the books tab's view is set up, that it can be used.
 */
final class ListenerReadyRunnable implements Runnable {

    private final SearchBookFragment fragment;

    ListenerReadyRunnable(SearchBookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Without a listener nothing is waiting, so nothing is called.
        if (fragment.listener != null) {
            fragment.listener.onReady();
        }
    }
}
