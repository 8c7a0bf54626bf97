/*
 * Connects the action-bar H5 WebView to its activity. Each URL the page navigates to is first
 * offered to handleJsCall, and page start and finish show and hide the loading view.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class H5ActionbarWebViewClient extends WebViewClient {
    private H5ActionbarWebViewActivity activity;

    H5ActionbarWebViewClient(H5ActionbarWebViewActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        this.activity.handleJsCall(url);
        // Returns the default result, so handleJsCall only inspects the URL and the WebView still
        // loads it.
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        this.activity.showLoading();
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        this.activity.hideLoading();
    }

    @Override
    public final void doUpdateVisitedHistory(WebView view, String url, boolean isDirect) {
    }
}
