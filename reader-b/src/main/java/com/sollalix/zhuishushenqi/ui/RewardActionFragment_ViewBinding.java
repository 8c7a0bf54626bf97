/*
 * Copies the reward fragment's price text, plan grid, balance text and charge button out of its
 * layout into its fields, and clears them on unbind.
 */
package com.sollalix.zhuishushenqi.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollalix.zhuishushenqi.R;

public class RewardActionFragment_ViewBinding implements Unbinder {
    private RewardActionFragment target;

    @UiThread
    public RewardActionFragment_ViewBinding(RewardActionFragment target, View source) {
        this.target = target;
        // Each lookup throws if the id is absent or the view is not the stated type; the quoted
        // name labels that error.
        target.mPriceText = Utils.findRequiredViewAsType(source, R.id.reward_price_text, "field 'mPriceText'", TextView.class);
        target.mGridView = Utils.findRequiredViewAsType(source, R.id.reward_price_grid, "field 'mGridView'", GridView.class);
        target.mBalanceView = Utils.findRequiredViewAsType(source, R.id.reward_balance, "field 'mBalanceView'", TextView.class);
        target.mChargeBtn = Utils.findRequiredViewAsType(source, R.id.reward_charge, "field 'mChargeBtn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RewardActionFragment target = this.target;
        // Unbind is single-use; calling it again finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mPriceText = null;
        target.mGridView = null;
        target.mBalanceView = null;
        target.mChargeBtn = null;
    }
}
