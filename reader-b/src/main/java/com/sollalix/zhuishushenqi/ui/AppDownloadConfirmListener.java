/*
 * Confirm action of the app-download dialog on the end page. It dismisses the dialog and wraps the
 * stored name and link in a new AppItem. It then starts an AppDownloader for that item and tracks
 * the download under the same name.
 */
package com.sollalix.zhuishushenqi.ui;

import android.content.DialogInterface;

import com.sollalix.zhuishushenqi.model.AppItem;
import com.sollalix.zhuishushenqi.util.AppDownloader;
import com.sollalix.zhuishushenqi.util.EventTracker;

final class AppDownloadConfirmListener implements DialogInterface.OnClickListener {
    
    private ReaderSlideEndPageActivity activity;
    private String name;
    private String link;
    
    AppDownloadConfirmListener(ReaderSlideEndPageActivity activity, String name, String link) {
        this.activity = activity;
        this.name = name;
        this.link = link;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Dismissal comes first, so the dialog is closed even if building or starting the download
        // throws.
        dialog.dismiss();
        AppItem appItem = new AppItem();
        appItem.setName(name);
        appItem.setDownload_link(link);
        AppDownloader appDownloader = new AppDownloader(activity.activity, appItem);
        appDownloader.start();
        // Tracking runs after start() returns, so a download that throws on start is not tracked.
        EventTracker.trackAppDownload(activity.activity, name);
    }
}
