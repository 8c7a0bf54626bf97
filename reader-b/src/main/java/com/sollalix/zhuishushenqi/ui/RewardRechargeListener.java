/*
 * Shows an AppFeedbackDialog when the recharge button is tapped, but only if AccountUtils reports
 * a logged-in user for the fragment's activity; otherwise the tap does nothing.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.View;

import com.sollalix.zhuishushenqi.util.AccountUtils;
import com.sollalix.zhuishushenqi.util.AppFeedbackDialog;

/**
 * 充值按钮点击侦听
 *
 */
final class RewardRechargeListener implements View.OnClickListener {

	private RewardActionFragment fragment;
	
	RewardRechargeListener(RewardActionFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View v) {
		if (AccountUtils.getLoginUser(fragment.getActivity()) != null) {
			AppFeedbackDialog feedbackDialog = new AppFeedbackDialog(fragment.getActivity());
			feedbackDialog.show();
		}
	}
}
