/*
 * Forwards a tap to the ad's processClick with the bound activity, so click handling is whatever
 * the NativeAd subclass defines; a null ad ignores the tap.
 */
package com.android.zhuishushenqi.module.advert.reader;

import android.app.Activity;
import android.view.View;

import com.android.zhuishushenqi.module.advert.NativeAd;

final class NativeAdClickListener implements View.OnClickListener {

    private NativeAd ad;
    private Activity activity;

    NativeAdClickListener(NativeAd nativeAd, Activity activity) {
        this.ad = nativeAd;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (this.ad != null) {
            this.ad.processClick(this.activity, v);
        }
    }
}
