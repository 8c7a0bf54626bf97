/*
 * Runs on the Looper of the thread that creates it and applies a chapter-load result to
 * LocalChapterListActivity. Every message first dismisses the loading dialog. Only a success
 * message that carries a list updates the header, the empty text and the adapter.
 */
package com.sollalix.zhuishushenqi.reader;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

final class ChapterListHandler extends Handler {
	private LocalChapterListActivity localchapterlistactivity;

	ChapterListHandler(LocalChapterListActivity localchapterlistactivity) {
		this.localchapterlistactivity = localchapterlistactivity;
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		if (this.localchapterlistactivity.loadingDialog != null) {
			this.localchapterlistactivity.loadingDialog.dismiss();
		}
		// A failure message from ChapterLoadThread (what -1, no obj) stops here, so the earlier
		// list and views stay as they were.
		if (message.what != 1 || message.obj == null) {
			return;
		}
		ArrayList arraylist = (ArrayList) message.obj;
		// An empty list hides the header (8 is GONE) and shows the empty text (0 is VISIBLE) with
		// a fixed message; any other size does the reverse.
		if (arraylist.size() == 0) {
			this.localchapterlistactivity.headerView.setVisibility(8);
			this.localchapterlistactivity.emptyText.setVisibility(0);
			this.localchapterlistactivity.emptyText.setText("\u65e0\u9884\u8bfb\u7ae0\u8282");
		} else {
			this.localchapterlistactivity.headerView.setVisibility(0);
			this.localchapterlistactivity.emptyText.setVisibility(8);
		}
		this.localchapterlistactivity.chapterAdapter.setItems(arraylist);
	}
}
