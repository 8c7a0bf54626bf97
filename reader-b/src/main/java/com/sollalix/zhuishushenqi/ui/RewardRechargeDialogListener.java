/*
 * Shows an AppFeedbackDialog in the reward fragment's activity when the recharge button of the
 * low-balance dialog is pressed, reaching the fragment through the plan listener's holder.
 */
package com.sollalix.zhuishushenqi.ui;

import android.content.DialogInterface;

import com.sollalix.zhuishushenqi.util.AppFeedbackDialog;

/**
 * 对话框充值按钮点击侦听
 * 
 */
final class RewardRechargeDialogListener implements android.content.DialogInterface.OnClickListener {

	private RewardPlanListener parent;
	
	RewardRechargeDialogListener(RewardPlanListener parent) {
		this.parent = parent;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		new AppFeedbackDialog(parent.holder.fragment.getActivity()).show();
	}
}
