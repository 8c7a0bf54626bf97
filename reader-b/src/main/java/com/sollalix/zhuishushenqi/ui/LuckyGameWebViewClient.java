/*
 * Passes page-start and page-finish events of the lucky-game WebView to static helpers on the
 * activity, and overrides visited-history updates with a method that does nothing.
 */
package com.sollalix.zhuishushenqi.ui;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class LuckyGameWebViewClient extends WebViewClient {
	private LuckyGameWebActivity activity;

	LuckyGameWebViewClient(LuckyGameWebActivity activity) {
		this.activity = activity;
	}

	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		LuckyGameWebActivity.access$4000(activity);
	}

	public final void onPageFinished(WebView view, String url) {
		LuckyGameWebActivity.access$4100(activity);
	}

	public final void doUpdateVisitedHistory(WebView webView, String url,
			boolean flag) {
	}
}
