/*
 * Holds the adverts that one ad network loaded for one place in the reader. A caller gets a source
 * from create, starts a load with load, and later takes adverts one by one with getAd. The
 * AdRequest reports back through onRequestResult, which replaces the held list with the new batch.
 * destroy empties the list, and SdkAdSource also detaches its request so a late answer is ignored.
 */
package com.android.zhuishushenqi.module.advert;

import android.app.Activity;
import android.text.TextUtils;

import com.android.zhuishushenqi.module.advert.toutiao.TouTiaoNativeAdRequest;
import com.android.zhuishushenqi.module.advert.toutiao.TouTiaoVideoAdRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the adverts one network loaded for one reader place: getAd hands out what the last load
 * brought while load starts the next one.
 */
public abstract class AdSource implements AdRequest.AdRequestListener {

    /**
     * Replaced as a whole on each successful load rather than appended to, so any adverts of the
     * previous batch that were not taken are dropped.
     */
    protected List<NativeAd> nativeAds = new ArrayList<>();
    protected String adId;
    protected String appId;

    /**
     * The source for an advert type of the server's list (see AdTheme). Only the toutiao types have
     * an SDK in this program; a source of another type loads nothing.
     */
    public static AdSource create(int advType) {
        // Every type gets an SdkAdSource; the type only decides, in loadAd, whether a request is
        // built.
        return new SdkAdSource(advType);
    }

    /** Loads the adverts of a place; position and key name the place for sources that need it. */
    public abstract void loadAd(Activity activity, String position, String umengKey);

    /** Loads the adverts of the network's ad unit adId of application appId. */
    public void load(Activity activity, String adId, String appId) {
        // Stored before loadAd runs because SdkAdSource reads adId and appId from these fields; no
        // position or key is passed.
        this.adId = adId;
        this.appId = appId;
        loadAd(activity, null, null);
    }

    /** Takes out the first advert that may still be shown (null if none). */
    public NativeAd getAd() {
        Iterator<NativeAd> iterator = nativeAds.iterator();
        while (iterator.hasNext()) {
            NativeAd ad = iterator.next();
            // Each entry is removed as it is looked at, so null or invalid ones are discarded on
            // the way. For example, [invalid, A, B] returns A and leaves [B].
            iterator.remove();
            if (ad != null && ad.isValid()) {
                return ad;
            }
        }
        return null;
    }

    /** A banner has room only for an advert with an image. */
    public boolean canShowBanner(NativeAd ad) {
        return ad != null && !TextUtils.isEmpty(ad.getImg());
    }

    @Override
    public void onRequestResult(AdRequest request, int resultCode) {
        // A failed load keeps the old list. A success copies the request's list, so later changes
        // inside the request do not reach it.
        if (resultCode == AdRequest.RESULT_OK && request != null && request.getAdverts() != null) {
            nativeAds = new ArrayList<>(request.getAdverts());
        }
    }

    public void destroy() {
        nativeAds.clear();
    }

    private static final class SdkAdSource extends AdSource {
        private final int advType;
        /**
         * Built on the first loadAd and reused for every later load until destroy.
         */
        private AdRequest request;

        SdkAdSource(int advType) {
            this.advType = advType;
        }

        @Override
        public void loadAd(Activity activity, String position, String umengKey) {
            if (request == null) {
                // Only types 3 and 9 build a request. Any other type returns with request still
                // null, so every later call comes back here and again does nothing.
                if (advType == 3) {
                    request = new TouTiaoNativeAdRequest().setTag("zhuishu_toutiao_reader_banner_ad");
                } else if (advType == 9) {
                    request = new TouTiaoVideoAdRequest().setTag("zhuishu_toutiao_reader_video_ad");
                } else {
                    return;
                }
                request.setListener(this);
            }
            // A load is skipped while one is running or before load has supplied an ad id, so
            // calling loadAd directly without load starts nothing.
            if (request.isLoading() || TextUtils.isEmpty(adId)) {
                return;
            }
            request.setActivity(activity);
            request.setAdId(adId);
            request.setAppId(appId);
            request.setPatternType(1);
            request.load();
        }

        @Override
        public void destroy() {
            super.destroy();
            if (request != null) {
                // Clearing the listener and the activity stops a late answer from refilling the
                // list or keeping the screen alive. A later loadAd builds a new request.
                request.setListener(null);
                request.setActivity(null);
                request = null;
            }
        }
    }
}
