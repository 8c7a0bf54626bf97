/*
 * Dialog click handler for a download button: any press on the dialog shows a "开始下载..." toast on
 * the button's Activity, then starts the button's package install.
 */
package com.sollalix.zhuishushenqi.widget;

import android.app.Activity;
import android.content.DialogInterface;

import com.sollalix.zhuishushenqi.util.ActivityStackManager;

final class DownloadClickListener implements DialogInterface.OnClickListener {
	private AbsDownloadButton button;

	DownloadClickListener(AbsDownloadButton button) {
		this.button = button;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The button's context must be an Activity, or this cast throws ClassCastException.
		ActivityStackManager.showToast((Activity) button.getContext(), "开始下载...");
		button.installPackage();
	}
}
