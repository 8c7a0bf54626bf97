/*
 * Streams an HTTP download to a file on behalf of DownloadDialog. The worker writes progress,
 * currentSize, totalSize and filePath into the dialog's fields and then sends a message code to
 * its progressHandler. Each field is set before its message is sent, so the handler reads values
 * at least as new as the message.
 */
package com.sollalix.zhuishushenqi.util;

import android.text.TextUtils;

import com.android.zhuishushenqi.module.advert.AdvertHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

/**
 * The worker of DownloadDialog: fetches the dialog's apkUrl into its filePath (by default the
 * app's download folder and the link's file name), reporting to the dialog's handler: 1 with each
 * new whole percent, 2 when the file is complete, 0 when it cannot be fetched or written.
 */
final class DownloadRunnable implements Runnable {
	private final DownloadDialog owner;

	DownloadRunnable(DownloadDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		HttpURLConnection connection = null;
		try {
			if (TextUtils.isEmpty(this.owner.filePath)) {
				this.owner.filePath = AdvertHelper.getFilePath(this.owner.apkUrl);
			}
			File file = new File(this.owner.filePath);
			file.getParentFile().mkdirs();
			connection = (HttpURLConnection) new URL(this.owner.apkUrl).openConnection();
			// getContentLength is -1 when the server sends no length; percent then stays 0, only
			// one progress message goes out, and formatSize clamps the total to "0.0M".
			long total = connection.getContentLength();
			this.owner.totalSize = formatSize(total);
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[8192];
				long done = 0;
				int lastPercent = -1;
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
					done += n;
					// Worked example: 4096 of 10000 bytes gives 4096 * 100 / 10000 = 40. A message
					// is sent only when this whole percent changes, so roughly one per percent,
					// however small the reads.
					int percent = total > 0 ? (int) (done * 100 / total) : 0;
					if (percent != lastPercent) {
						lastPercent = percent;
						this.owner.progress = percent;
						this.owner.currentSize = formatSize(done);
						this.owner.progressHandler.sendEmptyMessage(1);
					}
				}
			} finally {
				out.close();
				in.close();
			}
			this.owner.progressHandler.sendEmptyMessage(2);
		} catch (Exception e) {
			e.printStackTrace();
			this.owner.progressHandler.sendEmptyMessage(0);
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	/** Bytes as "0.5M" style megabytes with one decimal. */
	static String formatSize(long bytes) {
		// 1048576 bytes is one mebibyte, so 1572864 bytes gives "1.5M".
		return String.format(Locale.US, "%.1fM", Math.max(0, bytes) / 1048576f);
	}
}
