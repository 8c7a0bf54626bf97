/*
 * Handles a tap on a charge plan in NewChargeActivity. It marks only the tapped plan as selected,
 * refreshes the adapter, and sets the buy button to show the selected id with the price in 元,
 * keeping the plan as the button tag.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.View;
import android.widget.AdapterView;

import com.sollalix.zhuishushenqi.model.ChargePlan;
import com.sollalix.zhuishushenqi.util.AccountUtils;

final class ChargePlanItemClickListener implements AdapterView.OnItemClickListener {
	private NewChargeActivity activity;

	ChargePlanItemClickListener(NewChargeActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ChargePlan[] plans = activity.chargePlanAdapter.getPlans();
		for (int i = 0; i < plans.length; i++) {
			if (position == i)
				plans[i].setSelect(true);
			else
				plans[i].setSelect(false);
		}
		activity.chargePlanAdapter.setPlans(plans);
		activity.chargePlanAdapter.notifyDataSetChanged();
		// Guards the array access; a position past the plan list still clears every selection.
		if (position < plans.length) {
			activity.buyButton.setText((new StringBuilder(String.valueOf(activity.chargePlanAdapter.getSelectedId()))).append("(")
					.append(AccountUtils.formatPrice(plans[position].getPrice())).append("元)").toString());
			activity.buyButton.setTag(plans[position]);
		}
	}
}
