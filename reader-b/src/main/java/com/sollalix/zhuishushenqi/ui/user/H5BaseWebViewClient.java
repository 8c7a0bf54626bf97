package com.sollalix.zhuishushenqi.ui.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.zhuishushenqi.module.advert.AdvertHelper;

final class H5BaseWebViewClient extends WebViewClient {
    private H5BaseWebViewActivity activity;

    H5BaseWebViewClient(H5BaseWebViewActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        H5BaseWebViewActivity.onUrlLoading(this.activity, url);
        try {
            if (url.startsWith("weixin://")) {
                this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                return true;
            }
        } catch (Exception e) {
            // If the intent cannot be started (for example, no app handles the scheme, which
            // throws ActivityNotFoundException) or url is null, the link is still consumed rather
            // than loaded.
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        H5BaseWebViewActivity.onPageLoadStarted(this.activity);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // Both keys are reset to empty strings only after a page with this exact activity title
        // has loaded.
        if ("竞答赢现金".equals(this.activity.title)) {
            AdvertHelper.putString(this.activity, "invite_hongbao_id", "");
            AdvertHelper.putString(this.activity, "springboard_query", "");
        }
        H5BaseWebViewActivity.onPageLoadFinished(this.activity);
    }

    @Override
    public final void doUpdateVisitedHistory(WebView view, String url, boolean isDirect) {
    }
}
