/*
 * Web view client that ties the activity's loading indicator to page loads, calling showLoading
 * when a page starts and hideLoading when it finishes.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class OpenMonthWebViewClient extends WebViewClient {
    private OpenMonthWebActivity activity;

    OpenMonthWebViewClient(OpenMonthWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        OpenMonthWebActivity.showLoading(this.activity);
    }

    /**
     * The empty override means the superclass history callback is never invoked.
     */
    @Override
    public final void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        OpenMonthWebActivity.hideLoading(this.activity);
    }
}
