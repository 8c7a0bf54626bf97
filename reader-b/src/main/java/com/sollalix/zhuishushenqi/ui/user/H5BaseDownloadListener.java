/*
 * Routes WebView downloads on the base H5 page to one of two activity helpers, depending on
 * whether the activity's download manager is set; only the URL is passed on.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.webkit.DownloadListener;

final class H5BaseDownloadListener implements DownloadListener {
    private H5BaseWebViewActivity activity;

    H5BaseDownloadListener(H5BaseWebViewActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        if (this.activity.downloadManager != null) {
            H5BaseWebViewActivity.downloadWithManager(this.activity, url);
        } else {
            H5BaseWebViewActivity.downloadWithoutManager(this.activity, url);
        }
    }
}
