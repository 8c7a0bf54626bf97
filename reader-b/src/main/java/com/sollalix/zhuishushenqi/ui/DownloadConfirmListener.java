/*
 * Positive action of a download dialog in PayWebviewActivity. It shows a fixed toast, derives a
 * file name from the stored URL and starts the activity's download.
 */
package com.sollalix.zhuishushenqi.ui;

import android.content.DialogInterface;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;

final class DownloadConfirmListener implements DialogInterface.OnClickListener {
    private PayWebviewActivity activity;
    private String url;
    
    DownloadConfirmListener(PayWebviewActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ActivityStackManager.showToast(activity, "\u5f00\u59cb\u4e0b\u8f7d");
        // Only the URL given at construction is used; the dialog and the button index are ignored.
        String fileName = AdvertHelper.getFileName(url);
        activity.downloadFile(url, fileName);
    }
}
