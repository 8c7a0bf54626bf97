/*
 * Connects page navigation in the ad web view to the owning activity. For the two payment schemes,
 * a URL override closes the activity, starts a new instance with its title and pageInfo URL, and
 * opens the scheme through a VIEW intent. Other URLs fall through to default handling. Page start
 * and finish notify the activity, and finish stores the loaded URL in currentUrl before
 * onLoadFinished runs, so the activity sees it there.
 */
package com.sollalix.zhuishushenqi.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class AdWebViewClient extends WebViewClient {
    private AdWebViewActivity activity;

    AdWebViewClient(AdWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Log.e("adweb", "------22------" + url);

        try {
            // Returning false for a null URL lets the WebView handle it without reaching the
            // scheme checks.
            if (url == null) {
                return false;
            }
            // payment schemes are handed to the external app after reopening this page
            if ((url.startsWith("weixin://")) || (url.startsWith("alipays://"))) {
                activity.finish();
                activity.startActivity(AdWebViewActivity.createIntent(activity, activity.title, "", activity.pageInfo.getUrl()));

                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                activity.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            return true;
        }
        return super.shouldOverrideUrlLoading(webView, url);
    }

    @Override
    public final void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
        Log.e("adweb", "------33------" + url);
        activity.onLoadStarted();
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        activity.currentUrl = url;
        activity.onLoadFinished();
        Log.e("adweb", "------44------" + url);
    }
}
