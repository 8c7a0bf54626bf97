/*
 * Handles taps on close and remove-ad views. A logged-out user is sent to the login screen. A
 * logged-in user goes to the monthly payment flow, and the ad becomes the tracker's current record
 * and is logged as event type 9. Unlike LocalNativeAd.processClick, it calls neither onAdClick nor
 * recordClick, and any exception is only printed.
 */
package com.android.zhuishushenqi.module.advert.reader;

import android.app.Activity;
import android.view.View;

import com.android.zhuishushenqi.module.advert.NativeAd;
import com.sollalix.zhuishushenqi.ui.user.AuthLoginActivity;
import com.sollalix.zhuishushenqi.util.AccountUtils;
import com.sollalix.zhuishushenqi.util.MonthlyPaymentLauncher;

final class AuthAdClickListener implements View.OnClickListener {

    private Activity activity;
    private NativeAd ad;

    AuthAdClickListener(Activity activity, NativeAd nativeAd) {
        this.activity = activity;
        this.ad = nativeAd;
    }

    @Override
    public final void onClick(View v) {
        try {
            if (!AccountUtils.isLoggedIn()) {
                this.activity.startActivity(AuthLoginActivity.buildIntent(this.activity));
            } else {
                new MonthlyPaymentLauncher(this.activity).startMonthlyPayment("reader");
                if (this.ad != null) {
                    ReaderAdTracker.getInstance().updateRecord(this.ad);
                    ReaderAdTracker.getInstance().recordEvent(this.ad, 9);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
