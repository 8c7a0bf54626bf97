/*
 * One-second tick of the splash countdown, reposted through the activity's handler. Each run
 * subtracts 1000 ms from the remaining time and updates the skip label. Once the remaining time is
 * at most 1000 ms, it marks the countdown finished and proceeds home.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.View;

import com.sollalix.zhuishushenqi.util.AppLog;

final class SplashCountdownRunnable implements Runnable {

    /** 引用宿主 Activity */
    private SplashActivity activity;

    SplashCountdownRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.splashShown) {
            activity.openHome();
        }

        activity.remainingDuration -= 1000L;
        if (this.activity.remainingDuration >= 0L && this.activity.skipView != null) {
            this.activity.skipView.setVisibility(View.VISIBLE);
            AppLog.error(SplashActivity.LOG_TAG, "\u5012\u8ba1\u65f6:" + this.activity.remainingDuration);

            // Example: 3000 ms drops to 2000, shows 2 S and reposts. The next tick gives 1000,
            // shows 1 S, reposts and also proceeds home. A tick that reaches 0 does not repost.
            if (this.activity.remainingDuration > 0L) {
                this.activity.skipView
                        .setText(String
                                .format(" %d S \u8df3\u8fc7",
                                        Integer.valueOf(Math.round((float) this.activity.remainingDuration / 1000.0F))));
                this.activity.handler.postDelayed(this, 1000L);
            }

            if (this.activity.remainingDuration <= 1000L) {
                this.activity.setCountdownFinished(true);
                this.activity.proceedToHome();
            }
        }
    }
}
