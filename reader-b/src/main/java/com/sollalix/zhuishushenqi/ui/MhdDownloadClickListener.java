/*
 * Handles the confirm button of the download dialog. It shows a start toast, starts a download
 * through a new DownloadDialog for the list activity, and records the event.
 */
package com.sollalix.zhuishushenqi.ui;

import android.content.DialogInterface;

import com.sollalix.zhuishushenqi.util.ActivityStackManager;
import com.sollalix.zhuishushenqi.util.DownloadDialog;
import com.sollalix.zhuishushenqi.util.EventTracker;

final class MhdDownloadClickListener implements DialogInterface.OnClickListener {
	private MhdListActivity activity;

	MhdDownloadClickListener(MhdListActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		ActivityStackManager.showToast(activity, "开始下载...");
		DownloadDialog downloadDialog = new DownloadDialog(activity);
		downloadDialog.startDownload();
		EventTracker.trackMhdDownload(activity);
	}
}
