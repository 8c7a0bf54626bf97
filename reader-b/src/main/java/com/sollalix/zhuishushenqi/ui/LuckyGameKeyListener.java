/*
 * Makes the back key go back through the lucky-game WebView's history while it can go back.
 * Otherwise the key is left for normal handling.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.KeyEvent;
import android.view.View;

final class LuckyGameKeyListener implements View.OnKeyListener {
	private LuckyGameWebActivity activity;

	LuckyGameKeyListener(LuckyGameWebActivity activity) {
		this.activity = activity;
	}

	public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
		if (keyCode == KeyEvent.KEYCODE_BACK && activity.webView.canGoBack()) {
			// Navigates only on key release, but still returns true on key press so the press is
			// consumed too.
			if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
				activity.webView.goBack();
			}
			return true;
		}
		return false;
	}
}
