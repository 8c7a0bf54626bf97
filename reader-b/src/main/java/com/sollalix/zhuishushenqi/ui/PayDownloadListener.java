/*
 * Sends each download started by the payment web view to PayWebviewActivity. It calls
 * checkAndStartDownload when the activity has a downloadManager, otherwise handleUrl with the URL.
 */
package com.sollalix.zhuishushenqi.ui;

import android.webkit.DownloadListener;

final class PayDownloadListener implements DownloadListener {
    private PayWebviewActivity activity;
    
    PayDownloadListener(PayWebviewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        if (this.activity.downloadManager != null) {
            PayWebviewActivity.checkAndStartDownload(this.activity, url);
        } else {
            PayWebviewActivity.handleUrl(this.activity, url);
        }
    }
}
