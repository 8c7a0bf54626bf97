/*
 * Routes WebView downloads on the action-bar H5 page. When the activity holds a download manager,
 * the URL goes to checkAndDownload; otherwise it goes to downloadWithoutManager. User agent, MIME
 * type and length are ignored.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.webkit.DownloadListener;

final class H5ActionbarDownloadListener implements DownloadListener {
    private H5ActionbarWebViewActivity activity;

    H5ActionbarDownloadListener(H5ActionbarWebViewActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        if (this.activity.downloadManager != null) {
            this.activity.checkAndDownload(url);
        } else {
            H5ActionbarWebViewActivity.downloadWithoutManager(this.activity, url);
        }
    }
}
