/*
 * Confirm handler for the menu ad's download dialog. It closes the dialog and wraps the name and
 * link it was built with into an AppItem. It then starts an AppDownloader on the layout's context
 * and logs the download under the app name.
 */
package com.sollalix.zhuishushenqi.ui.endpage.widget;

import android.content.DialogInterface;

import com.sollalix.zhuishushenqi.model.AppItem;
import com.sollalix.zhuishushenqi.util.AppDownloader;
import com.sollalix.zhuishushenqi.util.EventTracker;

/**
 * Download confirmed for the end page's menu ad: the app is downloaded and the download recorded.
 */
final class MenuAdDownloadListener implements DialogInterface.OnClickListener {

    private final ReaderEndPageBannerAdsLayout layout;
    private final String appName;
    private final String downloadLink;

    MenuAdDownloadListener(ReaderEndPageBannerAdsLayout layout, String appName, String downloadLink) {
        this.layout = layout;
        this.appName = appName;
        this.downloadLink = downloadLink;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before the download starts, so it is gone whatever the
        // downloader then does.
        dialog.dismiss();
        AppItem item = new AppItem();
        item.setName(appName);
        item.setDownload_link(downloadLink);
        new AppDownloader(layout.getContext(), item).start();
        EventTracker.recordAppDownload(layout.getContext(), appName);
    }
}
