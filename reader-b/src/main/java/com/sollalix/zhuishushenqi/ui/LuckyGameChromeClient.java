/*
 * Logs each JavaScript console message from the lucky-game page at info level under the activity's
 * TAG, then returns the default WebChromeClient result.
 */
package com.sollalix.zhuishushenqi.ui;

import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

final class LuckyGameChromeClient extends WebChromeClient {

	LuckyGameChromeClient(LuckyGameWebActivity luckyGameWebActivity) {
			
	}

	public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
		Log.i(LuckyGameWebActivity.TAG, consoleMessage.message().toString());
		return super.onConsoleMessage(consoleMessage);
	}

}
