/*
 * Positive-button handler for the download confirmation dialog. It keeps the activity and URL
 * given at creation and starts the download on every click, whatever button index arrives.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.content.DialogInterface;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;

/**
 * On dialog confirm, shows a start toast and downloads the URL to the path derived from it.
 */
final class H5ActionbarDownloadConfirmListener implements DialogInterface.OnClickListener {
    private H5ActionbarWebViewActivity activity;
    private String url;

    H5ActionbarDownloadConfirmListener(H5ActionbarWebViewActivity activity2, String url2) {
        this.activity = activity2;
        this.url = url2;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        // The toast shows before the file path is worked out and the request is queued.
        ActivityStackManager.showToast(this.activity, "开始下载");
        // The target file path is derived from the URL alone.
        String filePath = AdvertHelper.getFilePath(this.url);
        H5ActionbarWebViewActivity.startDownload(this.activity, this.url, filePath);
    }
}
