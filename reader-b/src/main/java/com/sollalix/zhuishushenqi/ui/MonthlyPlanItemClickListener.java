/*
 * Handles a tap in the monthly plan list by storing the position on the activity and its adapter,
 * then loading that plan as the activity's chargePlan and restyling the buy button; it writes the
 * activity's fields directly, so later buy handling sees this selection.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.View;
import android.widget.AdapterView;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.model.MonthChargePlan;
import com.sollalix.zhuishushenqi.util.AccountUtils;

final class MonthlyPlanItemClickListener implements AdapterView.OnItemClickListener {
	private MonthlyPaymentActivity activity;

	MonthlyPlanItemClickListener(MonthlyPaymentActivity activity) {
		this.activity = activity;
	}

	/**
	 * Stores the selection, updates the adapter, and relabels the buy button with the channel name
	 * and the plan price in yuan.
	 */
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.selectedIndex = position;
		activity.adapter.setSelectedIndex(position);
		MonthlyPaymentActivity.access$5000(activity, activity.selectedIndex);
		// The adapter index is set again after the access$5000 call, so the adapter ends with the
		// tapped position whatever that call changed.
		activity.adapter.setSelectedIndex(position);
		activity.chargePlan = (MonthChargePlan) activity.adapter.getItem(position);
		activity.buyButton.setBackgroundResource(R.drawable.user_info_logout_bg);
		activity.buyButton.setText(activity.payChannelName + "(" + AccountUtils.formatPrice(activity.chargePlan.getPrice()) + "元)");
	}
}
