/*
 * Connects page loading in the web view to the activity's loading indicator: onPageStarted shows
 * it and onPageFinished hides it. URL handling is left to the default WebViewClient behaviour.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class RdoWebViewClient extends WebViewClient {
    private RdoWebViewActivity activity;

    RdoWebViewClient(RdoWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning the superclass result keeps the WebView's default decision on whether to load
        // each URL itself.
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        RdoWebViewActivity.showLoading(this.activity);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        RdoWebViewActivity.hideLoading(this.activity);
    }
}
