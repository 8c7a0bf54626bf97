/*
 * Pull-to-refresh handler for the voucher list. It hides the empty view at once, then after 2000
 * ms runs a PayVoucherRefreshRunnable that restarts loading. The fragment field is package-visible
 * so that runnable can reach it.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class PayVoucherRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final PayVoucherFragment fragment;

    PayVoucherRefreshListener(PayVoucherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.emptyView.setVisibility(View.GONE);
        // new Handler() binds to the calling thread's Looper, so the delayed runnable runs on the
        // same UI thread that delivered the refresh.
        new Handler().postDelayed(new PayVoucherRefreshRunnable(this), 2000L);
    }
}
