/*
 * Closes the given dialog, then passes the given activity to AccountUtils.requireAccount.
 */
package com.sollalix.zhuishushenqi.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * "领取" of the old-user voucher notice (DialogUtil.showUpdateSendVoucherDialog): the server gives
 * the voucher with the update to the account, so the notice closes and a signed-out user is sent
 * to sign in to receive it.
 */
final class GetVoucherListener implements View.OnClickListener {
	private final Dialog dialog;
	private final Activity activity;

	GetVoucherListener(Dialog dialog, Activity activity) {
		this.dialog = dialog;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.dialog.dismiss();
		AccountUtils.requireAccount(this.activity);
	}
}
