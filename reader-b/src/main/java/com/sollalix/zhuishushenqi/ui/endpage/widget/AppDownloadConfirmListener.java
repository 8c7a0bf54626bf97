/*
 * Dialog button handler that starts an app download. It closes the dialog, wraps the stored name
 * and link in an AppItem, and starts an AppDownloader with the layout's context. It then records
 * the download under the app name.
 */
package com.sollalix.zhuishushenqi.ui.endpage.widget;

import android.content.DialogInterface;

import com.sollalix.zhuishushenqi.model.AppItem;
import com.sollalix.zhuishushenqi.util.AppDownloader;
import com.sollalix.zhuishushenqi.util.EventTracker;

final class AppDownloadConfirmListener implements DialogInterface.OnClickListener {
    private ReaderEndPageBannerAdsLayout layout;
    private String appName;
    private String downloadLink;

    AppDownloadConfirmListener(ReaderEndPageBannerAdsLayout layout, String appName, String downloadLink) {
        this.layout = layout;
        this.appName = appName;
        this.downloadLink = downloadLink;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before the downloader starts.
        dialog.dismiss();
        AppItem item = new AppItem();
        item.setName(appName);
        item.setDownload_link(downloadLink);
        new AppDownloader(layout.getContext(), item).start();
        // The tracked event carries only the app name, and it is recorded after the download has
        // been started.
        EventTracker.recordAppDownload(layout.getContext(), appName);
    }

}
