/*
 * Runs one toutiao feed load per loadAdverts call: it builds an AdSlot for adId with the wanted
 * count, hands itself to the SDK as listener and waits for onError or onFeedAdLoad. Each callback
 * clears the loading flag, tracks an event under the umeng key and notifies the AdRequest
 * listener. On success every SDK advert is wrapped, tagged and kept in adverts. Subclasses change
 * the wrapping and source type through wrap and getAdSourceType.
 */
package com.android.zhuishushenqi.module.advert.toutiao;

import com.android.zhuishushenqi.module.advert.AdRequest;
import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.android.zhuishushenqi.module.advert.AdvertLoadCallback;
import com.android.zhuishushenqi.module.advert.NativeAd;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManagerFactory;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.sollalix.zhuishushenqi.util.AppLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads feed adverts of the toutiao SDK for the ad unit adId of the application appId.
 */
public class TouTiaoNativeAdRequest extends AdRequest implements AdvertLoadCallback, TTAdNative.FeedAdListener {

    private static final String TAG = "TouTiaoNativeAdRequest";
    /**
     * How many adverts one load asks for; setAdLoadCount keeps it at least 1, so a count of 0 or
     * below asks for one.
     */
    private int loadCount = 1;
    private List<NativeAd> adverts;

    @Override
    public List<NativeAd> getAdverts() {
        return adverts;
    }

    @Override
    public void setAdLoadCount(int count) {
        loadCount = Math.max(1, count);
    }

    @Override
    public void loadAdverts() {
        // Without an activity the SDK can't be reached, so the failure is reported at once, with
        // no loading flag set and no event tracked.
        if (getActivity() == null) {
            notifyLoadFailed();
            return;
        }
        // Earlier results are dropped first, so getNativeAd returns null until this load answers.
        adverts = null;
        setLoading(true);
        // Deep links are allowed, and the width and height given to setImageAcceptedSize are the
        // image size the slot asks the SDK for.
        AdSlot slot = new AdSlot.Builder().setCodeId(getAdId()).setSupportDeepLink(true)
                .setImageAcceptedSize(690, 388).setAdCount(loadCount).build();
        TTAdManagerFactory.getInstance(getActivity()).setAppId(getAppId())
                .createAdNative(getActivity()).loadFeedAd(slot, this);
        AdvertHelper.trackAdEvent(getUmengKey(), "call");
    }

    @Override
    public int getAdSourceType() {
        return 3;
    }

    /** Wraps one advert of the SDK. */
    protected NativeAd wrap(TTFeedAd ttAd) {
        return new TouTiaoNativeAd(ttAd, getAdSourceType());
    }

    @Override
    public NativeAd getNativeAd() {
        // Only the first advert is handed out here; the result is null while loading, after a
        // failure or before any load.
        return adverts == null || adverts.isEmpty() ? null : adverts.get(0);
    }

    @Override
    public void onError(int code, String message) {
        AppLog.info(TAG, "onError " + code + " " + message);
        setLoading(false);
        AdvertHelper.trackAdEvent(getUmengKey(), "fail");
        notifyLoadFailed();
    }

    @Override
    public void onFeedAdLoad(List<TTFeedAd> ads) {
        setLoading(false);
        if (ads == null || ads.isEmpty()) {
            AdvertHelper.trackAdEvent(getUmengKey(), "success_nodata");
            notifyLoadFailed();
            return;
        }
        adverts = new ArrayList<>(ads.size());
        // Each wrapped advert gets this request's umeng key, its adId as place id and its pattern
        // type, so its later clicks and shows are logged under the same names.
        for (TTFeedAd ad : ads) {
            NativeAd nativeAd = wrap(ad);
            nativeAd.setUmengKey(getUmengKey());
            nativeAd.setPlaceId(getAdId());
            nativeAd.setAdPatternType(getPatternType());
            adverts.add(nativeAd);
        }
        AdvertHelper.trackAdEvent(getUmengKey(), "success");
        notifyLoadSuccess();
    }
}
