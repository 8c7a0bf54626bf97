/*
 * Delayed refresh body for the voucher list: it stops any running load and puts
 * VouchersTask(false) in its place. Refresh and load-more share a single loadTask slot, so only
 * one of them runs at a time.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.os.AsyncTask;

final class PayBeanRefreshRunnable implements Runnable {
    private PayBeanRefreshListener refreshListener;

    PayBeanRefreshRunnable(PayBeanRefreshListener listener) {
        this.refreshListener = listener;
    }

    @Override
    public final void run() {
        // A task is cancelled only if it exists, has not finished and has not already been
        // cancelled.
        if (!(this.refreshListener.fragment.loadTask == null || this.refreshListener.fragment.loadTask.getStatus() == AsyncTask.Status.FINISHED || this.refreshListener.fragment.loadTask.isCancelled())) {
            this.refreshListener.fragment.loadTask.cancel(true);
        }
        // Built with the false argument, unlike the no-argument constructor that the load-more
        // path uses.
        this.refreshListener.fragment.loadTask = this.refreshListener.fragment.new VouchersTask(false);
        String[] params = new String[0];
        this.refreshListener.fragment.loadTask.startTask(params);
    }
}
