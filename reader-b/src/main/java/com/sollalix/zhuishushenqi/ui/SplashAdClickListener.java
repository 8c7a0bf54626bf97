/*
 * Handles a tap on a splash advert. It marks the advert as clicked, cancels auto-close and tries
 * to open the advert's inside link, falling back to the home screen with the advert tag. It then
 * records close and click events and an advert event of type 2.
 */
package com.sollalix.zhuishushenqi.ui;

import android.content.ComponentName;
import android.text.TextUtils;
import android.view.View;

import com.sollalix.zhuishushenqi.advert.AdvertEventReporter;
import com.sollalix.zhuishushenqi.exception.UnImplementException;
import com.sollalix.zhuishushenqi.model.SplashAdvert;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.util.EventTracker;
import com.sollalix.zhuishushenqi.util.ExposureTracker;
import com.sollalix.zhuishushenqi.util.InsideLinkIntent;

final class SplashAdClickListener implements View.OnClickListener {

    /** 宿主 Activity */
    private SplashActivity activity;

    /** 广告对象 */
    private SplashAdvert advert;

    /** 广告标签 */
    private String adTag;

    SplashAdClickListener(SplashActivity activity, SplashAdvert advert, String adTag) {
        this.activity = activity;
        this.advert = advert;
        this.adTag = adTag;
    }

    @Override
    public final void onClick(View v) {
        activity.setAdClicked(true);
        activity.cancelAutoClose();

        // matchOne becomes true only when the inside link is turned into an intent and started. An
        // empty link or an UnImplementException leaves it false, which sends the user home
        // instead.
        boolean matchOne = false;
        String insidelink = advert.getSplashRecord().insideLink;
        if (!TextUtils.isEmpty(insidelink)) {
            try {
                InsideLinkIntent intent = new InsideLinkIntent(activity, insidelink);
                ComponentName componentName = intent.getComponent();
                // Exposure tracking parameters are attached only when the link's target component
                // is the book info activity.
                if (componentName != null && NewBookInfoActivity.class.getName().equals(componentName.getClassName())) {
                    ExposureTracker.getInstance().addTrackParams(intent, "G1", "-1", "", "-1", "1", "-1");
                }
                activity.startActivity(intent);
                activity.finish();
                matchOne = true;
            } catch (UnImplementException ex) {
                // do nothing
            }
        }

        if (!matchOne) {
            activity.openHome(adTag);
        }

        // These events are reported on both the link path and the home path.
        EventTracker.trackSplashClose(activity, adTag);
        EventTracker.trackSplashAdClick(activity, adTag);
        AdvertEventReporter.recordEvent(advert, 2);
    }
}
