/*
 * Paging trigger for the voucher list: when the last item shows and no load is pending or running,
 * it shows the footer and starts a VouchersTask with no parameters, storing it in the fragment's
 * shared loadTask field.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.os.AsyncTask;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class PayBeanLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
    private PayBeanFragment fragment;

    PayBeanLoadMoreListener(PayBeanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLastItemVisible() {
        // A null or finished loadTask means that no load is in flight.
        if (this.fragment.loadTask == null || this.fragment.loadTask.getStatus() == AsyncTask.Status.FINISHED) {
            this.fragment.footerView.setVisibility(0);
            this.fragment.loadTask = this.fragment.new VouchersTask();
            String[] params = new String[0];
            this.fragment.loadTask.startTask(params);
        }
    }
}
