/*
 * Item click listener for the voucher list. For non-negative positions it reads the size of the
 * fragment's voucher list and discards it, so a click changes no state.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.view.View;
import android.widget.AdapterView;

final class PayVoucherItemClickListener implements AdapterView.OnItemClickListener {
    private PayVoucherFragment fragment;

    PayVoucherItemClickListener(PayVoucherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks on voucher items trigger no action.
        if (position >= 0) {
            fragment.vouchers.size();
        }
    }
}
