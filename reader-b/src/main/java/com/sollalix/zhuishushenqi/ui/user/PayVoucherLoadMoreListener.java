/*
 * Starts loading the next page when the voucher list scrolls to its last item. It acts only when
 * no load task exists or the previous one has finished, so repeated end-of-list events do not
 * start overlapping loads.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.os.AsyncTask;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class PayVoucherLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
    private PayVoucherFragment fragment;

    PayVoucherLoadMoreListener(PayVoucherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLastItemVisible() {
        if (fragment.loadTask == null || fragment.loadTask.getStatus() == AsyncTask.Status.FINISHED) {
            fragment.footerLoading.setVisibility(View.VISIBLE);
            // The task is an inner class bound to this fragment. Storing it in loadTask lets the
            // check above see it on the next end-of-list event.
            fragment.loadTask = fragment.new VoucherLoadTask(fragment.getActivity());
            fragment.loadTask.startTask(new String[0]);
        }
    }
}
