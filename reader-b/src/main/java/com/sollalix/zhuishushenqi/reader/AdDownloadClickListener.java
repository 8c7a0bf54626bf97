/*
 * Dialog button handler that starts downloading an advertised file. On click it shows a toast
 * saying the download has begun. It then asks AdvertHelper for the ad type of the stored URL and
 * passes the URL and that type to the activity's download queue.
 */
package com.sollalix.zhuishushenqi.reader;

import android.content.DialogInterface;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;

final class AdDownloadClickListener
        implements DialogInterface.OnClickListener {

    private ReaderAdActivity activity;

    private String adUrl;

    AdDownloadClickListener(ReaderAdActivity activity, String adUrl) {
        super();
        this.activity = activity;
        this.adUrl = adUrl;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ActivityStackManager.showToast(this.activity, "开始下载");
        String adType = AdvertHelper.getAdType(this.adUrl);
        this.activity.enqueueDownload(this.adUrl, adType);
    }

}
