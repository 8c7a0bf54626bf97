/*
 * Keeps the pager in step with the tab strip: selecting tab n shows page n of the activity's
 * viewPager, and reselecting the current tab does nothing. Tab indices must map one to one onto
 * pager pages.
 */
package com.sollalix.zhuishushenqi.ui.user;

import com.flyco.tablayout.listener.OnTabSelectListener;

final class PayVoucherTabListener implements OnTabSelectListener {
    private PayVoucherActivity activity;

    PayVoucherTabListener(PayVoucherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabSelect(int position) {
        activity.viewPager.setCurrentItem(position);
    }

    @Override
    public final void onTabReselect(int position) {}
}
