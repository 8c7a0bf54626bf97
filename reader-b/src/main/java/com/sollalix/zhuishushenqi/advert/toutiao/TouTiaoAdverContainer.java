/*
 * Requests and binds native feed ads for a fixed set of reader positions. loadAd maps a position
 * to a slot id with getCodeId, records the request, and hands the result to TouTiaoFeedAdListener,
 * which fills the TouTiaoAdvert it was given. bindFeedAdView later attaches a loaded ad to views
 * so that clicks and shows reach TouTiaoNativeAdListener. logAdEvent turns the same position keys
 * into log labels for every stage.
 */
package com.sollalix.zhuishushenqi.advert.toutiao;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.advert.AdEventSource;
import com.sollalix.zhuishushenqi.advert.AdvertEventReporter;
import com.sollalix.zhuishushenqi.util.AppLog;
import com.sollalix.zhuishushenqi.util.adutil.AdvertContainer;
import com.sollalix.zhuishushenqi.util.adutil.BaseAdvert;

import java.util.Arrays;
import java.util.List;

public final class TouTiaoAdverContainer extends AdvertContainer {
    private TTAdNative adNative;
    /**
     * Shared by every ad this container loads; the feed listener attaches it when an ad's
     * interaction type is 4.
     */
    final TTAppDownloadListener downloadListener = new TouTiaoDownloadListener(this);

    /**
     * Only the six listed positions have a slot id; null, empty or any other position gives an
     * empty string, which loadAd treats as no request. The emptiness check comes first because
     * switching on a null string throws.
     */
    public static String getCodeId(String position) {
        if (TextUtils.isEmpty(position)) {
            return "";
        }
        switch (position) {
            case "top":
                return "907820116";
            case "bookshelf":
                return "907820482";
            case "book":
                return "907820553";
            case "page":
                return "907820852";
            case "tail":
                return "907820407";
            case "chaptertransition2":
                return "907820240";
        }
        return "";
    }

    /**
     * Replaces adNative on every call. An unknown position is not requested, logged or recorded. A
     * known one is logged and recorded as event 5 before loadFeedAd, so the listener's success or
     * failure always follows its request record.
     */
    public final void loadAd(Context context, String pos) {
        adNative = TouTiaoSdkInit.getAdManager(ZSReaderSDK.getInstance()).createAdNative(context);
        String codeid = getCodeId(pos);
        if (!TextUtils.isEmpty(codeid)) {
            logAdEvent(pos, "request");
            TouTiaoAdvert advert = new TouTiaoAdvert();
            advert.setPosition(pos);
            AdvertEventReporter.recordEvent(advert, 5);
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(codeid)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(640, 320)
                    .setAdCount(1)
                    .build();
            adNative.loadFeedAd(adSlot, new TouTiaoFeedAdListener(this, pos, advert));
        }
    }

    /**
     * Unknown positions are logged under their own key. Example: pos "page" with event "show" logs
     * "pos：toutiao_read===event:show".
     */
    public static void logAdEvent(String pos, String event) {
        if (TextUtils.isEmpty(pos)) {
            return;
        }
        switch (pos) {
            case "top":
                pos = "toutiao_shelf_one";
                break;
            case "page":
                pos = "toutiao_read";
                break;
            case "book":
                pos = "toutiao_bookinfo";
                break;
            case "tail":
                pos = "toutiao_endPage";
                break;
            case "bookshelf":
                pos = "toutiao_shelf_five";
                break;
            case "chaptertransition2":
                pos = "toutiao_end_insert";
                break;
        }
        AppLog.error("UmConfig", "pos：" + pos.concat("===event:") + event);
        ZSReaderSDK.getInstance();
    }

    /**
     * Does nothing when activity is null. The same list is passed as both click and creative
     * views, so a tap on any given view reaches the listener. Shows are reported because
     * ignoreShow is false.
     */
    public static void bindFeedAdView(BaseAdvert advert, Activity activity, TTFeedAd ad, String pos, ViewGroup container, View... clickVs) {
        if (activity != null) {
            if (ad.getInteractionType() == 4) {
                ad.setActivityForDownloadApp(activity);
            }
            final List<View> viewList = Arrays.asList(clickVs);
            ad.registerViewForInteraction(container, viewList, viewList, new TouTiaoNativeAdListener(pos, advert, false));
        }
    }

    /**
     * Carries one feed ad through its life: loadAd sets the position, the feed listener fills data
     * and response, and the reporting ids are derived from the position.
     */
    public static class TouTiaoAdvert extends BaseAdvert implements AdEventSource {
        private int code;
        private String msg;

        public TouTiaoAdvert() {
            setType("TouTiao");
        }

        @Override
        public int getAdType() {
            return getAdvertType(getPosition());
        }

        @Override
        public String getPlaceID() {
            // Derived from the position, so it matches the slot id that was requested for it.
            return TouTiaoAdverContainer.getCodeId(getPosition());
        }

        @Override
        public int getAdSourceType() {
            return 3;
        }

        @Override
        public boolean isApk() {
            return super.isApk();
        }

        @Override
        public void recordShow(Context context) {

        }

        @Override
        public void recordClick(View v) {
            AppLog.error("TouTiaoAdverContainer", "头条广告统计点击");
        }

        @Override
        public void processClick(View view) {
            AppLog.error("TouTiaoAdverContainer", "头条广告被点击");
        }

        @Override
        public void onAdClick(View v) {
        }

        @Override
        public String getFullImg() {
            // img holds the icon URL or, without a valid icon, the first valid image URL, as set
            // by the feed listener.
            return getImg();
        }

        /**
         * Picks the Wi-Fi or non-Wi-Fi string resource and formats the ad title into it as the app
         * name.
         */
        @Override
        public String getDownloadTitle(Context context) {
            String title;
            String appName = getTitle();
            if (AdvertHelper.isWifiConnected(context)) {
                title = context.getString(R.string.shelf_third_ad_apk_wifi);
                title = String.format(title, appName);
            } else {
                title = context.getString(R.string.shelf_third_ad_apk_no_wifi);
                title = String.format(title, appName);
            }
            return title;
        }
    }
}
