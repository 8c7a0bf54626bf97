/*
 * Dialog button handler that keeps no reference to the activity passed in and takes no action on
 * click.
 */
package com.sollalix.zhuishushenqi.ui;

import android.content.DialogInterface;

final class RewardEmptyDialogListener implements DialogInterface.OnClickListener {

	RewardEmptyDialogListener(RewardActivity activity) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
