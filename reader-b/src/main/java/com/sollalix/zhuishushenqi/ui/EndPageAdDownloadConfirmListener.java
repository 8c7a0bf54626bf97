/*
 * When the dialog button it is set on is clicked, passes the stored view to the end page's advert
 * as a click, then records a download with the activity's activity field.
 */
package com.sollalix.zhuishushenqi.ui;

import android.content.DialogInterface;
import android.view.View;

/**
 * Confirmed ad download: opens the ad and records the download.
 */
final class EndPageAdDownloadConfirmListener implements DialogInterface.OnClickListener {
    
    private ReaderSlideEndPageActivity activity;
    private View view;
    
    EndPageAdDownloadConfirmListener(ReaderSlideEndPageActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.baseAdvert.onAdClick(view);
        activity.baseAdvert.recordDownload(activity.activity);
    }
}
