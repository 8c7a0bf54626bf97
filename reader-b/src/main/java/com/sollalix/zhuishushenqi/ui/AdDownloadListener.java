/*
 * Routes WebView download requests to the ad activity: when the activity holds ad data the URL
 * goes to its ad download path, otherwise to its plain download.
 */
package com.sollalix.zhuishushenqi.ui;

import android.webkit.DownloadListener;

final class AdDownloadListener
        implements DownloadListener {
    private AdWebViewActivity activity;

    AdDownloadListener(AdWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        if (activity.adData != null) {
            activity.startAdDownload(url);
        } else {
            activity.startDownload(url);
        }
    }
}
