/*
 * Handles a tap on one charge-grid cell: when the adapter's activity is a ChargeActivity, it hands
 * the cell's plan to selectChargePlan and stores the plan's price in the static
 * ZSReaderSDK.mchargeFee.
 */
package com.sollalix.zhuishushenqi.adapter;

import android.app.Activity;
import android.view.View;

import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.model.ChargePlan;
import com.sollalix.zhuishushenqi.ui.user.ChargeActivity;

final class ChargeClickListener implements View.OnClickListener {
    private ChargeGridAdapter adapter;
    private ChargePlan plan;

    ChargeClickListener(ChargeGridAdapter adapter, ChargePlan plan) {
        this.adapter = adapter;
        this.plan = plan;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.adapter.activity;
        // With any other activity type the tap does nothing; if the selection throws, the
        // exception is printed and the fee is not updated.
        if ((activity instanceof ChargeActivity))
            try {
                ChargeActivity chargeActivity = (ChargeActivity) adapter.activity;
                ChargePlan chargePlan = this.plan;
                chargeActivity.selectChargePlan(chargePlan);
                ZSReaderSDK.mchargeFee = this.plan.getPrice();
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
    }
}
