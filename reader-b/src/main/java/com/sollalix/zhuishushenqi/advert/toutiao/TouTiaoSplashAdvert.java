/*
 * Loads one full-screen splash ad into a given container and tells the host through
 * SplashAdvertCallback when to leave the splash. Loading starts in the constructor. onSplashAdLoad
 * swaps the ad's view into the container and attaches TouTiaoSplashInteractionListener, which
 * forwards clicks and shows and calls tryJump on skip or countdown end. Through canJump, the
 * second of the resumeJump or tryJump calls finishes the splash.
 */
package com.sollalix.zhuishushenqi.advert.toutiao;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.advert.AdEventSource;
import com.sollalix.zhuishushenqi.advert.AdvertEventReporter;
import com.sollalix.zhuishushenqi.util.AppLog;
import com.sollalix.zhuishushenqi.util.EventTracker;

public final class TouTiaoSplashAdvert implements TTAdNative.SplashAdListener, AdEventSource {
    private ViewGroup container;
    /**
     * Starts false; the first resumeJump or tryJump only sets it, and the next one finishes.
     */
    private boolean canJump = false;
    SplashAdvertCallback callback;

    public TouTiaoSplashAdvert(Activity activity, ViewGroup container, View defaultBgView, SplashAdvertCallback callback) {
        this.callback = callback;
        this.container = container;
        // The default background is hidden before the request, even if loading later fails.
        defaultBgView.setVisibility(View.GONE);
        TTAdNative adNativeLoader = TouTiaoSdkInit
                .getAdManager(ZSReaderSDK.getInstance())
                .createAdNative(activity);
        // Exceptions while building or starting the request are printed and swallowed; the request
        // is then neither tracked nor recorded.
        try {
            AdSlot adSlot = new AdSlot.Builder().setCodeId("807820800")
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .build();
            adNativeLoader.loadSplashAd(adSlot, this);
            EventTracker.trackEvent("toutiao_splash", "request");
            AdvertEventReporter.recordEvent(this, 5);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Arms the flag so that the next tryJump finishes the splash.
     */
    public void setCanJump(boolean mCanJump) {
        this.canJump = true;
    }

    public void resumeJump() {
        AppLog.error("TouTiaoSplashAdvert", "-resumeJumpresumeJump-mCanJump:" + canJump);
        // Example: after a skip has armed the flag, this call finishes at once; as the first
        // signal it only arms the flag.
        if (this.canJump) {
            tryJump();
        }
        this.canJump = true;
    }

    final void tryJump() {
        if (this.canJump) {
            if (callback != null) {
                callback.onFinish();
            }
        } else {
            this.canJump = true;
        }
    }

    @Override
    public final void onError(int i, String s) {
        AppLog.error("TouTiaoSplashAdvert", s);
        EventTracker.trackEvent("toutiao_splash", "fail");
        AdvertEventReporter.recordEvent(this, 8);
        if (callback != null) {
            callback.onError(s);
        }
    }

    @Override
    public final void onTimeout() {
        AppLog.error("TouTiaoSplashAdvert", "onTimeout");
        EventTracker.trackEvent("toutiao_splash", "fail");
        AdvertEventReporter.recordEvent(this, 8);
        // A timeout ends the splash through onFinish, not onError.
        if (callback != null) {
            callback.onFinish();
        }
    }

    @Override
    public final void onSplashAdLoad(TTSplashAd ttSplashAd) {
        AppLog.error("TouTiaoSplashAdvert", "onSplashAdLoad");
        EventTracker.trackEvent("toutiao_splash", "success");
        AdvertEventReporter.recordEvent(this, 6);
        // Success is recorded before this check, so a null ad still counts as loaded and then ends
        // the splash.
        if (ttSplashAd == null) {
            if (callback != null) {
                callback.onFinish();
            }
            return;
        }
        final View view = ttSplashAd.getSplashView();
        // Clears the container so the splash view is its only child.
        container.removeAllViews();
        container.addView(view);
        ttSplashAd.setSplashInteractionListener(new TouTiaoSplashInteractionListener(this));
    }

    @Override
    public String getPlaceID() {
        return "807820800";
    }

    @Override
    public int getAdSourceType() {
        return 3;
    }

    @Override
    public int getAdType() {
        return 8;
    }

    public interface SplashAdvertCallback {
        void onFinish();

        void onError(String s);

        void onShown();

        void onClicked();
    }
}
