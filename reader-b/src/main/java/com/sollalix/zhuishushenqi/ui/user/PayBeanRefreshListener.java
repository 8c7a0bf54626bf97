/*
 * Pull-to-refresh handler for the voucher list: it hides the empty view and, after 2000 ms, runs
 * PayBeanRefreshRunnable on a Handler bound to the calling thread's Looper.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.os.Handler;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class PayBeanRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final PayBeanFragment fragment;

    PayBeanRefreshListener(PayBeanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        this.fragment.emptyView.setVisibility(8);
        new Handler().postDelayed(new PayBeanRefreshRunnable(this), 2000L);
    }
}
