/*
 * Handles a click on the end-page advert in one of two ways. A non-APK advert opens through
 * onAdClick and then records the click. An APK advert records the click first and then either
 * hands off to access$4600 or opens and records a download.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.View;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.util.EventTracker;

final class AdClickListener implements View.OnClickListener {
    
    private ReaderSlideEndPageActivity activity;
    
    AdClickListener(ReaderSlideEndPageActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        if (!(this.activity.baseAdvert.isApk())) {
            this.activity.baseAdvert.onAdClick(v);
            this.activity.baseAdvert.recordClick(v);
        } else {
            this.activity.baseAdvert.recordClick(v);
            // The direct download path runs only when the control_ad_switch config is off and
            // AdvertHelper allows direct download for the host; if either check fails, access$4600
            // gets the click instead.
            if (EventTracker.isConfigEnabled(ZSReaderSDK.getInstance(), "control_ad_switch") || !AdvertHelper.canDownloadDirectly(this.activity.activity)) {
                ReaderSlideEndPageActivity.access$4600(activity, v);
            } else {
                this.activity.baseAdvert.onAdClick(v);
                this.activity.baseAdvert.recordDownload(this.activity.activity);
            }
        }
    }
}
