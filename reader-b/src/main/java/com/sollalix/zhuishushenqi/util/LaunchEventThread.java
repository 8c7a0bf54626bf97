/*
 * When a source is given, sets ActivityStackManager.currentTag and posts a ShareEvent on the event
 * bus from a separate thread.
 */
package com.sollalix.zhuishushenqi.util;

import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.event.ShareEvent;

final class LaunchEventThread extends Thread {
	private String source;
	private String type;

	LaunchEventThread(String source, String type) {
		this.source = source;
		this.type = type;
	}

	@Override
	public final void run() {
		try {
			if (this.source != null) {
				// A type of "launch" gives the tag "launch"; any other type, including null, gives
				// "fl-share-book-post".
				String tag = "launch".equals(this.type) ? "launch" : "fl-share-book-post";
				
				ActivityStackManager.currentTag = tag;
				EventBusHolder.getBus().post(new ShareEvent());
			}
			return;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
