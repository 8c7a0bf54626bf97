/*
 * Holds the splash activity and its advert and calls showSplashAdvert with both when run, so the
 * call can be queued instead of made at once.
 */
package com.sollalix.zhuishushenqi.ui;

import com.sollalix.zhuishushenqi.model.SplashAdvert;

/**
 * Defers the advert check so it can be posted to a handler rather than run at once.
 */
final class ShowSplashAdvertRunnable implements Runnable {

    /** 宿主 Activity */
    private SplashActivity activity;

    /** 开屏广告对象 */
    private SplashAdvert advert;

    /**
     * Both values are kept as given and used unchanged when run.
     */
    ShowSplashAdvertRunnable(SplashActivity activity, SplashAdvert advert) {
        this.activity = activity;
        this.advert = advert;
    }

    @Override
    public final void run() {
        // Runs on whatever thread posted this; it keeps no state of its own.
        activity.showSplashAdvert(advert);
    }
}
