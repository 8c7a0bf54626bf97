/*
 * Download button that fills in three lifecycle hooks: opening the system downloads list, passing
 * a finished file to installApk, and starting an AppDownloader. Before the last two,
 * saveDownloadItem stores a DownloadItem for the package name, but only when one is known.
 */
package com.sollalix.zhuishushenqi.widget;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;

import com.android.zhuishushenqi.model.db.dbhelper.DownloadItemHelper;
import com.android.zhuishushenqi.model.db.dbmodel.DownloadItem;
import com.sollalix.zhuishushenqi.util.AppDownloader;

import java.io.File;

public class SollalixSecretDownloadButton extends AbsDownloadButton {
	public SollalixSecretDownloadButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final void openDownloadList() {
		Intent intent = new Intent("android.intent.action.VIEW_DOWNLOADS");
		intent.setFlags(268435456);
		// When no activity handles the view-downloads intent, the exception is caught and the call
		// returns without effect.
		try {
			getContext().startActivity(intent);
		} catch (ActivityNotFoundException localActivityNotFoundException) {
		}
	}

	@Override
	protected final void openDownloadedFile() {
		saveDownloadItem();
		// Only the path of the stored URI is kept, so the File refers to the download only when
		// that URI is a file URI.
		File localFile = new File(Uri.parse(getDownloadInfo().getLocalFileUri()).getPath());
		com.alipay.sdk.app.a.a
				.installApk(getContext(), localFile);
	}

	private void saveDownloadItem() {
		if (getDownloadInfo().getPackageName() != null) {
			DownloadItem item = new DownloadItem(getDownloadInfo().getPackageName());
			DownloadItemHelper.getInstance().save(item);
		}
	}

	@Override
	protected final void installPackage() {
		saveDownloadItem();
		new AppDownloader((Activity) getContext(), getDownloadInfo()).start();
	}
}
