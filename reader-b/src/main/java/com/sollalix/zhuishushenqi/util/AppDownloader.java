/*
 * Queues an advertised app's APK with the system DownloadManager. The file goes into the public
 * Download folder, named after the link's file name, and a notification shows until it completes.
 * The notification title is the item's name, or that file name when the name is empty. start()
 * first checks the list of links that ZSReaderSDK shares for the whole app. It hands a link to the
 * manager only when the link is not already in that list, adds the link only after enqueue
 * returns, and reports each outcome with a toast.
 */
package com.sollalix.zhuishushenqi.util;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.model.AppItem;
import com.sollalix.zhuishushenqi.model.BookInfo;

import java.util.List;

/**
 * Downloads the APK of an advertised app (name and download link of an AppItem) with the system
 * download manager into the public Download folder, with a notification; a link already being
 * downloaded is not queued twice (the links are kept in ZSReaderSDK.getDownloadAds, like the pay
 * page's downloads).
 */
public class AppDownloader {
	final Context context;
	final AppItem item;
	/** The owner's current book, whose chosen source BookUpdateRunnable records. */
	BookInfo book;

	public AppDownloader(Context context, AppItem item) {
		this.context = context;
		this.item = item;
	}

	public void start() {
		String link = this.item.getDownload_link();
		List<String> queued = ZSReaderSDK.instance().getDownloadAds();
		// The check is plain String equality through List.contains, so the same file behind a link
		// that differs by a query parameter or by letter case is queued again.
		if (queued.contains(link)) {
			ActivityStackManager.showToast(this.context, "已经在下载队列中");
			return;
		}
		try {
			DownloadManager manager = (DownloadManager) this.context.getSystemService(Context.DOWNLOAD_SERVICE);
			DownloadManager.Request request = new DownloadManager.Request(Uri.parse(link));
			request.setTitle(TextUtils.isEmpty(this.item.getName()) ? AdvertHelper.getFileName(link) : this.item.getName());
			request.setMimeType("application/vnd.android.package-archive");
			request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
			request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, AdvertHelper.getFileName(link));
			manager.enqueue(request);
			// The link is added only after enqueue returned without throwing, so a failed request
			// leaves it free to be tried again.
			queued.add(link);
			ActivityStackManager.showToast(this.context, "开始下载");
		} catch (Exception e) {
			// A missing or unusable link, or no download manager: nothing is downloaded.
			e.printStackTrace();
			ActivityStackManager.showToast(this.context, "下载失败");
		}
	}

	/** The form the end page calls. */
	public void download() {
		start();
	}
}
