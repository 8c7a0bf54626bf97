/*
 * Forwards a tap to LocalNativeAd.processClick with the activity captured when the view was bound,
 * so the click goes to login or payment; a null ad makes the tap do nothing.
 */
package com.android.zhuishushenqi.module.advert.reader;

import android.app.Activity;
import android.view.View;

import com.android.zhuishushenqi.module.advert.local.LocalNativeAd;

final class LocalAdClickListener implements View.OnClickListener {

    private LocalNativeAd ad;
    private Activity activity;

    LocalAdClickListener(LocalNativeAd localNativeAd, Activity activity) {
        this.ad = localNativeAd;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (this.ad != null) {
            this.ad.processClick(this.activity, view);
        }
    }
}
