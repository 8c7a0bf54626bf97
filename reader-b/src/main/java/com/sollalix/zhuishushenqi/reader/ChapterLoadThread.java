/*
 * Loads the download summaries off the UI thread and sends exactly one message per run to the
 * given handler. On success it is what 1 with the list as obj; if loading throws, it is what -1
 * with no obj.
 */
package com.sollalix.zhuishushenqi.reader;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

final class ChapterLoadThread extends Thread {
	private LocalChapterListActivity localchapterlistactivity;
	private Handler chapterListHandler;

	ChapterLoadThread(LocalChapterListActivity localchapterlistactivity, Handler handler) {
		this.localchapterlistactivity = localchapterlistactivity;
		chapterListHandler = handler;
	}

	@Override
	public final void run() {
		Message message;
		message = new Message();
		try {
			ArrayList arraylist = LocalChapterListActivity.loadDownloadSummaries(localchapterlistactivity);
			message.what = 1;
			message.obj = arraylist;
		} catch (Exception exception) {
			exception.printStackTrace();
			message.what = -1;
		}
		chapterListHandler.sendMessage(message);
	}
}
