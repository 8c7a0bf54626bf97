package com.sollalix.zhuishushenqi.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class PayWebViewClient extends WebViewClient {
    private PayWebviewActivity activity;
    
    PayWebViewClient(PayWebviewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null) {
            return false;
        }
        try {
            // For a wallet scheme, this activity finishes and a new PayWebviewActivity opens with
            // pageTitle, an empty string and the bridge web view's current URL; the scheme URL
            // then goes to the system as ACTION_VIEW.
            if (url.startsWith("weixin://") || url.startsWith("alipays://")) {
                this.activity.finish();
                activity.startActivity(PayWebviewActivity.newIntent(activity, activity.pageTitle, "", activity.jsBridge.webView.getUrl()));
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                return true;
            }
        } catch (Exception e) {
            // Any failure, such as no app for the scheme, still reports the URL as handled, so the
            // web view does not try to load it.
            return true;
        }
        // Other URLs keep the default WebViewClient behaviour.
        return super.shouldOverrideUrlLoading(view, url);
    }
    
    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Every page start shows the loading view, and every finish hides it.
        PayWebviewActivity.showLoading(activity);
    }

	@Override
	public final void onPageFinished(WebView view, String url) {
	   PayWebviewActivity.hideLoading(activity);
    }

	@Override
    public final void doUpdateVisitedHistory(WebView w, String n, boolean i) {
    }
}
