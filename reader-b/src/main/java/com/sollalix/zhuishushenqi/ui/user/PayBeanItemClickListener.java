/*
 * Item click listener for the PayBeanFragment voucher list; clicks at negative positions are
 * ignored before the vouchers list is read.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.view.View;
import android.widget.AdapterView;

final class PayBeanItemClickListener implements AdapterView.OnItemClickListener {
    private PayBeanFragment fragment;

    PayBeanItemClickListener(PayBeanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
        if (pos >= 0) {
            this.fragment.vouchers.size();
        }
    }
}
