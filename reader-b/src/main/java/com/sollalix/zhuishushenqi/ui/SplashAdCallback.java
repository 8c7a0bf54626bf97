/*
 * Receives splash advert lifecycle events for the splash activity. Finishing or failing both send
 * the user home. Showing or clicking the advert cancels the activity's countdown task when one
 * exists; showing also makes the ad-type image visible.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.View;

import com.sollalix.zhuishushenqi.advert.toutiao.TouTiaoSplashAdvert;
import com.sollalix.zhuishushenqi.util.AppLog;

final class SplashAdCallback implements TouTiaoSplashAdvert.SplashAdvertCallback {

    /** 宿主 Activity */
    private SplashActivity activity;

    SplashAdCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        AppLog.error(SplashActivity.LOG_TAG, "toutiao=====onShowAdFinished\u5e7f\u544a\u5c55\u793a\u5b8c\u6bd5\uff0c\u8df3\u8f6c");
        activity.openHome();
    }

    @Override
    public final void onError(String msg) {
        AppLog.error(SplashActivity.LOG_TAG, "toutiao=====onShowAderror" + msg);
        activity.openHome();
    }

    @Override
    public final void onShown() {
        AppLog.error(SplashActivity.LOG_TAG, "toutiao====\u539f\u751f\u5f00\u5c4f\u52a0\u8f7d\u6210\u529f");
        activity.adTypeImage.setVisibility(View.VISIBLE);

        // The countdown task may be null, so it is cancelled only when present.
        if (activity.countdownTask != null) {
            activity.countdownTask.cancel();
        }
    }

    @Override
    public final void onClicked() {
        if (activity.countdownTask != null) {
            activity.countdownTask.cancel();
        }
    }
}
