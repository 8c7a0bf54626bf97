/*
 * Skip-button handler on the splash screen. It reports the skip time in seconds, flags the skip,
 * proceeds home and records a close with the tag SKIP.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.View;

import com.sollalix.zhuishushenqi.util.EventTracker;

final class SplashSkipClickListener implements View.OnClickListener {

    /** 宿主 Activity */
    private SplashActivity activity;

    SplashSkipClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Integer division truncates, so a skipCount of 2500 is reported as 2.
        EventTracker.trackSplashSkipTime(activity, String.valueOf(activity.skipCount / 1000));
        activity.setSkipClicked(true);
        activity.proceedToHome();
        EventTracker.trackSplashClose(activity, "SKIP");
    }
}
