/*
 * Reloads the web view's current page when run; BookCityRefreshListener posts it with a delay.
 */
package com.sollalix.zhuishushenqi.ui.bookcity;

final class ReloadRunnable implements Runnable {

    private BookCityRefreshListener listener;

    ReloadRunnable(BookCityRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.fragment.webView.reload();
    }
}
