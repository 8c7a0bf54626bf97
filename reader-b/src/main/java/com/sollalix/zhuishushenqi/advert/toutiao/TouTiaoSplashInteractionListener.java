/*
 * Forwards a shown splash ad's interactions back to its TouTiaoSplashAdvert. Clicks and shows are
 * tracked, recorded and passed to the callback. Skip and countdown end both go through tryJump,
 * which finishes the splash only on the second signal.
 */
package com.sollalix.zhuishushenqi.advert.toutiao;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.sollalix.zhuishushenqi.advert.AdvertEventReporter;
import com.sollalix.zhuishushenqi.util.AppLog;
import com.sollalix.zhuishushenqi.util.EventTracker;

final class TouTiaoSplashInteractionListener implements TTSplashAd.AdInteractionListener {
    private TouTiaoSplashAdvert splashAdvert;

    TouTiaoSplashInteractionListener(TouTiaoSplashAdvert splashAdvert) {
        this.splashAdvert = splashAdvert;
    }

    @Override
    public final void onAdClicked(View view, int i) {
        AppLog.error("TouTiaoSplashAdvert", "onAdClicked");
        EventTracker.trackEvent("toutiao_splash", "click");
        AdvertEventReporter.recordEvent(splashAdvert, 2);
        // The callback is read from the splash advert on each event, so a null callback just skips
        // the forwarding.
        if (splashAdvert.callback != null) {
            splashAdvert.callback.onClicked();
        }
    }

    @Override
    public final void onAdShow(View view, int i) {
        AppLog.error("TouTiaoSplashAdvert", "onAdShow");
        EventTracker.trackEvent("toutiao_splash", "show");
        AdvertEventReporter.recordEvent(splashAdvert, 1);
        if (splashAdvert.callback != null) {
            splashAdvert.callback.onShown();
        }
    }

    @Override
    public final void onAdSkip() {
        AppLog.error("TouTiaoSplashAdvert", "开屏广告跳过");
        splashAdvert.tryJump();
    }

    @Override
    public final void onAdTimeOver() {
        AppLog.error("TouTiaoSplashAdvert", "开屏广告倒计时结束");
        // Handled the same way as a skip.
        splashAdvert.tryJump();
    }
}
