/*
 * Handles a tap on one reward option: logged-out users get nothing, a balance below the option's
 * price prompts recharging, and otherwise the host RewardActivity shows its reward dialog.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.View;

import com.sollalix.zhuishushenqi.model.RewardProductRoot;
import com.sollalix.zhuishushenqi.util.AccountUtils;

import uk.me.lewisdeane.ldialogs.LDialogBuilder;

/**
 * 打赏列表项点击侦听
 *
 */
final class RewardPlanListener implements View.OnClickListener {

	private RewardProductRoot.RewardPlan plan;
	/**
	 * Package-visible so RewardRechargeDialogListener can reach the fragment through it.
	 */
	final RewardActionFragment.RewardGridAdapter holder;
	
	RewardPlanListener(RewardActionFragment.RewardGridAdapter holder, RewardProductRoot.RewardPlan plan) {
		this.holder = holder;
		this.plan = plan;
	}
	
	@Override
	public final void onClick(View v) {
		if (AccountUtils.getLoginUser(holder.fragment.getActivity()) == null)
			return;
		// Only a non-negative balance is compared: balance 50 against a price of 100 prompts
		// recharge, while balance -1 skips straight to the reward dialog.
		if (holder.fragment.balance >= 0 && holder.fragment.balance < plan.getCurrency()) {
			LDialogBuilder builder = new LDialogBuilder(holder.fragment.getActivity());
			builder.setMessage("余额不足，请充值").
			setPositiveButton("充值", new RewardRechargeDialogListener(this)).
			setNegativeButton("取消", null).show();
		} else {
			if (holder.fragment.getActivity() instanceof RewardActivity) {
				((RewardActivity) holder.fragment.getActivity()).showRewardDialog(plan);
			}
		}
	}
}
