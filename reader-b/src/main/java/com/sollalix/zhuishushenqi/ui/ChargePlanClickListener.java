/*
 * Starts payment for the ChargePlan stored as the clicked view's tag; a tag of any other type
 * throws ClassCastException.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.View;

import com.sollalix.zhuishushenqi.model.ChargePlan;

final class ChargePlanClickListener implements View.OnClickListener {
    
    private NewChargeActivity activity;
    
    ChargePlanClickListener(NewChargeActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        ChargePlan chargePlan = (ChargePlan) v.getTag();
        activity.pay(chargePlan);
    }
}
