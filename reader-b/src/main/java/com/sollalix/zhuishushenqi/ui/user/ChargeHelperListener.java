/*
 * Action-bar text listener that opens ChargeHelperActivity on top of the charge screen it was
 * given when tapped.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.content.Intent;

import com.sollalix.zhuishushenqi.ui.BaseActivity;

final class ChargeHelperListener implements BaseActivity.TextActionListener {
    private ChargeActivity chargeActivity;

    ChargeHelperListener(ChargeActivity activity) {
        this.chargeActivity = activity;
    }

    @Override
    public final void onAction() {
        Intent intent = new Intent(this.chargeActivity, ChargeHelperActivity.class);
        this.chargeActivity.startActivity(intent);
    }
}
