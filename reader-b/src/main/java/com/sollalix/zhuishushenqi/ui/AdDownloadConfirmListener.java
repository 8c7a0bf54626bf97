/*
 * Positive action of a download dialog in AdWebViewActivity: shows a fixed toast, names the file
 * from the stored URL and asks the activity to download it.
 */
package com.sollalix.zhuishushenqi.ui;

import android.content.DialogInterface;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;

final class AdDownloadConfirmListener implements DialogInterface.OnClickListener {
    
    private AdWebViewActivity activity;
    private String url;
    
    AdDownloadConfirmListener(AdWebViewActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ActivityStackManager.showToast(this.activity, "\u5f00\u59cb\u4e0b\u8f7d");
        // The file name depends only on the URL given at construction; the dialog and the button
        // index are ignored.
        String fileName = AdvertHelper.getFileName(this.url);
        activity.downloadFile(this.url, fileName);
    }
}
