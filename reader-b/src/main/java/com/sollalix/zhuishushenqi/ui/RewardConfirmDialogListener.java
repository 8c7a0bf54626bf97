/*
 * Submits a reward when the confirm dialog's button is pressed: it checks for a logged-in user,
 * starts the activity's submit task with the reward id, plan id, token and typed advice, then
 * stores a matching local record on the activity.
 */
package com.sollalix.zhuishushenqi.ui;

import android.content.DialogInterface;
import android.widget.EditText;

import com.sollalix.zhuishushenqi.model.RewardProductRoot;
import com.sollalix.zhuishushenqi.model.RewardRecordRoot;
import com.sollalix.zhuishushenqi.util.AccountUtils;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;

import java.util.Date;

final class RewardConfirmDialogListener implements DialogInterface.OnClickListener {

	private RewardActivity activity;
	private EditText editText;
	private RewardProductRoot.RewardPlan plan;

	RewardConfirmDialogListener(
			RewardActivity activity,
			EditText editText,
			RewardProductRoot.RewardPlan plan) {

		this.activity = activity;
		this.editText = editText;
		this.plan = plan;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// With no current user a toast asks the user to log in again, and nothing is sent or
		// recorded.
		if (AccountUtils.getCurrentUser() == null) {
			ActivityStackManager.showToast(activity, "账号过期或出错，请重新登录！");
			return;
		}
		String token = AccountUtils.getCurrentUser()
				.getToken();

		String advice = editText.getText()
				.toString();
		RewardActivity.RewardSubmitTask sendRewardTask = activity.new RewardSubmitTask(
				activity,
				"正在发送打赏...");

		sendRewardTask.execute(new String[]{
				activity.rewardId,
				plan.get_id(),
				token,
				advice});

		// The local record is stamped with the device's current time and the sender built from the
		// current user.
		activity.rewardRecord = new RewardRecordRoot.RewardRecord();
		activity.rewardRecord.setCreated(new Date());
		activity.rewardRecord.setAdvice(advice);
		activity.rewardRecord.setCurrency(plan.getCurrency());
		RewardRecordRoot.RewardRecord.RewardUser from = 
				RewardRecordRoot.RewardRecord.RewardUser.newInstance(
						AccountUtils.getCurrentUser().getUser());
		activity.rewardRecord.setFrom(from);
	}
}
