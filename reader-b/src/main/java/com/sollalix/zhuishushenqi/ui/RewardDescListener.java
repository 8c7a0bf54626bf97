/*
 * Opens the reward description screen when the activity's text action is triggered, with no
 * extras.
 */
package com.sollalix.zhuishushenqi.ui;

import android.content.Intent;

final class RewardDescListener implements BaseActivity.TextActionListener {

	private RewardActivity activity;
	
	RewardDescListener(RewardActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onAction() {
		Intent descIntent = new Intent(activity, RewardDescActivity.class);
		activity.startActivity(descIntent);
	}
}
