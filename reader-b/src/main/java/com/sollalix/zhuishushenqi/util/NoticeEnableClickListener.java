/*
 * Saves the prompt time and a prompt count capped at five, then opens the app's details page in
 * system settings; if no activity handles that, the exception is printed and the saved values
 * stay.
 */
package com.sollalix.zhuishushenqi.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.android.zhuishushenqi.module.advert.AdvertHelper;

/**
 * "去开启" of the notification prompt (DialogUtil.createNoticeDialog): records the prompt time and
 * count as the cancel button does (AdvertCountClickListener), then opens the app's system settings
 * page where notifications are switched on.
 */
final class NoticeEnableClickListener implements DialogInterface.OnClickListener {
	private final Context context;
	private final int adShowCount;

	NoticeEnableClickListener(Context context, int adShowCount, boolean logined, boolean notShow) {
		this.context = context;
		this.adShowCount = adShowCount;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		AdvertHelper.saveLastPromptTime(this.context, System.currentTimeMillis());
		// The count goes up by one and stops at five: 3 becomes 4, 4 and 5 both become 5.
		AdvertHelper.savePromptCount(this.context, this.adShowCount < 5 ? this.adShowCount + 1 : 5);
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
				Uri.fromParts("package", this.context.getPackageName(), null));
		// Needed because the stored context may not be an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			this.context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}
}
