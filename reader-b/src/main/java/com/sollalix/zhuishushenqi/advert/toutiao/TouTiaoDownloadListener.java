/*
 * Logs each stage of an ad-driven app download: idle, progress, pause, failure and completion. It
 * keeps no state, and an install produces no output.
 */
package com.sollalix.zhuishushenqi.advert.toutiao;

import android.annotation.SuppressLint;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.sollalix.zhuishushenqi.util.AppLog;

final class TouTiaoDownloadListener implements TTAppDownloadListener {
    /**
     * The container argument is not kept.
     */
    TouTiaoDownloadListener(TouTiaoAdverContainer container) {
    }

    @Override
    public final void onIdle() {
        AppLog.error("TouTiaoAdverContainer", "开始下载");
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        // The guard avoids dividing by zero when the size is unknown. Multiplying first keeps
        // integer precision: 500 of 2000 bytes gives 500*100/2000 = 25.
        if (totalBytes > 0) {
            long p = currBytes * 100 / totalBytes;
            AppLog.error("TouTiaoAdverContainer", "下载中 percent: " + p);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onDownloadPaused(long l, long l1, String s, String s1) {
        AppLog.error("TouTiaoAdverContainer", "下载暂停");
    }

    @Override
    public final void onDownloadFailed(long l, long l1, String s, String s1) {
        AppLog.error("TouTiaoAdverContainer", "重新下载");
    }

    @Override
    public final void onDownloadFinished(long l, String fileName, String appName) {
        AppLog.error("TouTiaoAdverContainer", "fileName:" + fileName);
        AppLog.error("TouTiaoAdverContainer", "appName:" + appName);
        AppLog.error("TouTiaoAdverContainer", "下载完成");
    }

    @Override
    public final void onInstalled(String s, String s1) {
    }
}
