/*
 * Runnable that calls refresh on the fragment held by the given CommunityRefreshListener. That
 * fragment must be set when the runnable runs.
 */
package com.sollalix.zhuishushenqi.ui.home;

final class ShelfRefreshRunnable implements Runnable {
    private CommunityRefreshListener refresher;
    ShelfRefreshRunnable(CommunityRefreshListener r) {
        refresher = r;
    }
    public final void run() {
        refresher.fragment.refresh();
    }
}
