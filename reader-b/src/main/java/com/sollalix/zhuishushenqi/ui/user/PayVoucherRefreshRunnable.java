/*
 * Runs the delayed voucher refresh. It cancels a load that is still running and not yet cancelled,
 * interrupting it, then stores a new task built with false as its second argument in the fragment
 * and starts it.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.os.AsyncTask;

final class PayVoucherRefreshRunnable implements Runnable {
    private PayVoucherRefreshListener listener;

    PayVoucherRefreshRunnable(PayVoucherRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        if (listener.fragment.loadTask != null && listener.fragment.loadTask.getStatus() != AsyncTask.Status.FINISHED && !listener.fragment.loadTask.isCancelled()) {
            listener.fragment.loadTask.cancel(true);
        }
        // The new task replaces the reference whether or not an old task was cancelled, so later
        // status checks look at the new task.
        listener.fragment.loadTask = listener.fragment.new VoucherLoadTask(listener.fragment.getActivity(), false);
        listener.fragment.loadTask.startTask(new String[0]);
    }
}
