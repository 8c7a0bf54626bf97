/*
 * Reports user interaction with a bound feed ad: clicks on the ad or its creative button, and
 * shows unless ignoreShow is set. Each event is logged under the position's label and recorded
 * against the advert.
 */
package com.sollalix.zhuishushenqi.advert.toutiao;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.sollalix.zhuishushenqi.advert.AdvertEventReporter;
import com.sollalix.zhuishushenqi.util.AppLog;
import com.sollalix.zhuishushenqi.util.adutil.BaseAdvert;

final class TouTiaoNativeAdListener implements TTNativeAd.AdInteractionListener {
    private String position;
    /**
     * Must be a TouTiaoAdvert; each callback casts it and would throw otherwise.
     */
    private BaseAdvert advert;
    // when set, show callbacks are not logged or reported
    private boolean ignoreShow;

    TouTiaoNativeAdListener(String position, BaseAdvert advert, boolean ignoreShow) {
        this.position = position;
        this.advert = advert;
        this.ignoreShow = ignoreShow;
    }

    @Override
    public final void onAdClicked(View view, TTNativeAd ttNativeAd) {
        // Callbacks with a null ad are ignored and leave no record.
        if (ttNativeAd != null) {
            AppLog.error("TouTiaoAdverContainer", "广告" + ttNativeAd.getTitle() + "被点击");
            TouTiaoAdverContainer.logAdEvent(position, "click");
            AdvertEventReporter.recordEvent((TouTiaoAdverContainer.TouTiaoAdvert) advert, 2);
        }
    }

    /**
     * Counted exactly like a plain click, with the same "click" label and event 2.
     */
    @Override
    public final void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
        if (ttNativeAd != null) {
            AppLog.error("TouTiaoAdverContainer", "广告" + ttNativeAd.getTitle() + "被创意按钮被点击");
            TouTiaoAdverContainer.logAdEvent(position, "click");
            AdvertEventReporter.recordEvent((TouTiaoAdverContainer.TouTiaoAdvert) advert, 2);
        }
    }

    /**
     * Bindings made by bindFeedAdView pass false, so their shows are counted.
     */
    @Override
    public final void onAdShow(TTNativeAd ttNativeAd) {
        if (ttNativeAd != null && !ignoreShow) {
            AppLog.error("TouTiaoAdverContainer", "广告" + ttNativeAd.getTitle() + "展示");
            TouTiaoAdverContainer.logAdEvent(position, "show");
            AdvertEventReporter.recordEvent((TouTiaoAdverContainer.TouTiaoAdvert) advert, 1);
        }
    }
}
