/*
 * Decides which advert to show in the reader's banner slot and at chapter changes, and keeps the
 * state behind those choices. loadAds asks the ad-position loader for both slots, and each
 * AdListCallback result builds or extends a shared advert config and list of per-advertiser SSP
 * infos, then starts banner prefetches through cached ad sources. hasBannerAd and
 * hasChapterChangeAd stay false until that data exists. getBannerAd and getChapterChangeAd look up
 * the SSP info for their slot and pick an ad by advert type: from the provider created by
 * loadZhitouAd, the preloaded list, a new request or a local fallback. Asynchronous chapter-change
 * results arrive in onRequestResult, which replaces currentAd and notifies the registered
 * ChapterAdListener.
 */
package com.android.zhuishushenqi.module.advert.reader;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.android.zhuishushenqi.module.advert.AdRequest;
import com.android.zhuishushenqi.module.advert.AdRequest.AdRequestListener;
import com.android.zhuishushenqi.module.advert.AdSource;
import com.android.zhuishushenqi.module.advert.AdTheme;
import com.android.zhuishushenqi.module.advert.AdvertLoadCallback;
import com.android.zhuishushenqi.module.advert.NativeAd;
import com.android.zhuishushenqi.module.advert.local.LocalNativeAd;
import com.android.zhuishushenqi.module.advert.toutiao.TouTiaoNativeAdRequest;
import com.android.zhuishushenqi.module.advert.toutiao.TouTiaoVideoAdRequest;
import com.android.zhuishushenqi.module.advert.zhitou.ZhiTouAdvertProvider;
import com.sollalix.zhuishushenqi.adcenter.AdCallback;
import com.sollalix.zhuishushenqi.adcenter.manager.AdPositionLoader;
import com.sollalix.zhuishushenqi.adcenter.bean.AdListBean;
import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.model.readadvert.ReaderAdvertModel;
import com.sollalix.zhuishushenqi.util.AccountUtils;
import com.sollalix.zhuishushenqi.util.AppLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ReaderAdManager implements AdRequestListener {
    private static final String TAG = "ReaderAdManager";
    /**
     * Eagerly created shared instance; the constructor is public, so callers that build their own
     * instance get separate state.
     */
    private static ReaderAdManager sInstance = new ReaderAdManager();
    private ZhiTouAdvertProvider zhitouAd;
    public AdPositionLoader adCenter;
    private ReaderAdvertModel.AdvertConfig advertConfig;
    private ReaderAdvertModel.ReaderAdvertData advertData;

    /**
     * currentPosition, lastPage and lastChapter all start at -1; reset and resetPosition restore
     * only currentPosition, leaving the last page and chapter as they were.
     */
    private int currentPosition = -1;
    private ChapterAdListener chapterAdListener;
    /**
     * The chapter-change ad handed out last; getChapterChangeAd and asynchronous results in
     * onRequestResult replace it, and it is kept until releaseCurrentAd or reset.
     */
    private NativeAd currentAd;
    /**
     * Ad sources keyed by theme name, an underscore and the ad id, so repeated lookups for the
     * same advert type and id reuse one source.
     */
    private HashMap<String, AdSource> sspCache = new HashMap<>();
    /**
     * Ads stored per position by callers through cacheAd; emptied by clearCachedAds and reset.
     */
    private HashMap<Integer, NativeAd> adsByPosition = new HashMap<>();
    private int lastPage = -1;
    private int lastChapter = -1;

    /**
     * Package-private so ReaderAdCollector can append loaded ads; getChapterChangeAd tops it up
     * while it holds fewer than two entries, and removeInvalidAds prunes it.
     */
    List<NativeAd> preloadedAds = new ArrayList<>(2);

    public ReaderAdManager() {
        new Handler(Looper.getMainLooper());
    }

    public static ReaderAdManager getInstance() {
        return sInstance;
    }

    public final void resetPosition() {
        currentPosition = -1;
    }

    public final void setCurrentPosition(int position) {
        currentPosition = position;
    }

    public final int getLastPage() {
        return lastPage;
    }

    public final void setLastPage(int page) {
        lastPage = page;
    }

    public final int getLastChapter() {
        return lastChapter;
    }

    public final void setLastChapter(int chapter) {
        lastChapter = chapter;
    }

    public final boolean isCurrentPosition(int position) {
        return currentPosition == position;
    }

    public final void cacheAd(int position, NativeAd ad) {
        if (adsByPosition != null) {
            adsByPosition.put(position, ad);
        }
    }

    public final NativeAd getCachedAd(int position) {
        return adsByPosition != null ? adsByPosition.get(position) : null;
    }

    public final void clearCachedAds() {
        if (adsByPosition != null) {
            adsByPosition.clear();
        }
    }

    @Override
    public final void onRequestResult(AdRequest request, int resultCode) {
        if (request == null) {
            return;
        }
        // Only results for position "vip_changechapter" are handled; a non-zero code swaps in the
        // local chapter-change ad, success takes the ad from an AdvertLoadCallback request, and
        // any other success keeps the previous currentAd.
        boolean isChapterChange = TextUtils.equals(request.getPosition(), "vip_changechapter");
        if (isChapterChange) {
            if (resultCode != 0) {
                currentAd = LocalNativeAd.createChapterChangeAd();
            } else if (request instanceof AdvertLoadCallback) {
                currentAd = ((AdvertLoadCallback) request).getNativeAd();
            }

            if (currentAd != null) {
                currentAd.setAdPatternType(2);
                // The listener registered by the last getChapterChangeAd call is told an ad is now
                // available; with no listener the new ad is only seen through getCurrentAd.
                if (chapterAdListener != null) {
                    chapterAdListener.onAdStateChanged(currentAd != null);
                }
            }

        }
    }

    /**
     * Requests advert lists for the banner and chapter-change positions, each answered in its own
     * AdListCallback bound to this activity; the loader in adCenter is created once and then
     * reused.
     */
    public final void loadAds(Activity activity, String pageType, String sourceName, String umengTag) {
        if (adCenter == null) {
            adCenter = new AdPositionLoader(activity);
        }
        AdPositionLoader.loadAds("sdk_az_VipBanner", new AdListCallback(activity));
        AdPositionLoader.loadAds("sdk_az_VipTurnChap", new AdListCallback(activity));
    }

    /**
     * Destroys any previous provider before creating and configuring a new one, so only the newest
     * provider serves type-0 lookups in getBannerAd and getChapterChangeAd.
     */
    public final void loadZhitouAd(Activity activity, String pageType, String sourceName, String umengTag) {
        if (zhitouAd != null) {
            zhitouAd.destroy();
        }
        zhitouAd = new ZhiTouAdvertProvider();
        zhitouAd.setPageType(pageType);
        zhitouAd.setSourceName(sourceName);
        zhitouAd.setUmengTag(umengTag);
        zhitouAd.loadAd(activity, null, null);
    }

    public final int getAdShowIntervalPage() {
        // Returns 0 until an advert list has created the config; afterwards it is the default 2 or
        // the skip count of the last bean with advertClassify 1.
        return advertConfig != null ? advertConfig.getAdShowIntervalPage() : 0;
    }

    public final boolean hasBannerAd() {
        // Both checks need the config flag set by an AdListCallback for that position and at least
        // one SSP info in the shared data.
        return advertConfig != null && advertConfig.canShowBannerAd() && advertData != null && advertData.hasAdverts();
    }

    public final boolean hasChapterChangeAd() {
        return advertConfig != null && advertConfig.canShowChapterChangeAd() && advertData != null && advertData.hasAdverts();
    }

    /**
     * Returns null when the ad id is empty or there is no cache. The ad is read from the source
     * before load is called, so the caller gets what the source already held and the load started
     * here can only serve later calls.
     */
    private NativeAd fetchAdFromSource(Activity activity, int advType, String adId, String appId) {
        AdSource source = null;
        if (sspCache != null && !TextUtils.isEmpty(adId)) {
            String theme = AdTheme.getName(advType);
            String key = new StringBuilder(theme).append("_").append(adId).toString();
            source = sspCache.get(key);
            if (source == null) {
                // A missing source is created and cached before it has loaded anything, so later
                // calls with the same type and id share it.
                source = AdSource.create(advType);
                sspCache.put(key, source);
            }
        }

        NativeAd ad;
        if (source != null) {
            ad = source.getAd();
            source.load(activity, adId, appId);
        } else {
            ad = null;
        }

        return ad;
    }

    private static void setAdPatternType(NativeAd ad, int patternType) {
        if (ad != null) {
            ad.setAdPatternType(patternType);
        }

    }

    /**
     * Looks up the banner SSP info, then picks by advert type: type 0 asks the loadZhitouAd
     * provider for "vip_banner", any other type goes through a cached ad source, and missing info
     * yields null.
     */
    public final NativeAd getBannerAd(Activity activity) {
        ReaderAdvertModel.AdSSPInfo mAdSSPInfo;
        if (advertData != null && advertData.hasAdverts()) {
            if (advertData != null) {
                mAdSSPInfo = advertData.getAdSSPInfo(3, 2, "sdk_az_VipBanner");
            } else {
                mAdSSPInfo = null;
            }
        } else {
            AppLog.info(TAG, "getBannerReaderAdSSPInfo[mReaderAdvertData is null]");
            mAdSSPInfo = null;
        }

        int advType = mAdSSPInfo == null ? -1 : mAdSSPInfo.getAdvType();
        NativeAd adByPosition = null;
        if (advType == 0) {
            if (mAdSSPInfo != null && zhitouAd != null) {
                adByPosition = zhitouAd.getAdByPosition("vip_banner");
            }
        } else if (mAdSSPInfo != null) {
            NativeAd nativeAd = fetchAdFromSource(activity, advType, mAdSSPInfo.getBanner1_adId(), mAdSSPInfo.banner1_appId);
            adByPosition = nativeAd;
        }

        // Pattern type 1 marks the ad for the banner slot; null passes through untouched.
        setAdPatternType(adByPosition, 1);
        return adByPosition;
    }

    /**
     * Registers the listener, drops invalid preloaded ads, then chooses by advert type. currentAd
     * is not cleared first, so a branch that assigns nothing leaves the previous ad in place.
     */
    public final NativeAd getChapterChangeAd(Activity activity, ReaderAdManager.ChapterAdListener chapterAdListener) {
        boolean isLoading = false;
        AdRequest request = null;
        this.chapterAdListener = chapterAdListener;
        ReaderAdvertModel.AdSSPInfo turnPageInfo;
        if (advertData != null && advertData.hasAdverts()) {
            if (advertData != null) {
                turnPageInfo = advertData.getAdSSPInfo(3, 2, "sdk_az_VipTurnChap");
            } else {
                turnPageInfo = null;
            }
        } else {
            AppLog.info(TAG, "getChapterChangeAdSSPInfo[mReaderAdvertData is null]");
            turnPageInfo = null;
        }

        // -1 stands for no SSP info; it reaches only the final else branch, which then builds no
        // request.
        int advType = turnPageInfo == null ? -1 : turnPageInfo.getAdvType();
        this.removeInvalidAds();
        if (advType == 0) {
            if (turnPageInfo != null && zhitouAd != null) {
                currentAd = zhitouAd.getAdByPosition("vip_changechapter");
            }
        } else if (9 == advType) {
            // 优先使用已预加载的可用广告，不足两个时继续预加载
            NativeAd preloadedAd = null;
            if (preloadedAds != null && !preloadedAds.isEmpty()) {
                Iterator<NativeAd> iterator = preloadedAds.iterator();
                while (iterator.hasNext()) {
                    NativeAd ad = iterator.next();
                    // The first non-null, valid ad of the matching source type is chosen but stays
                    // in the list, so it still counts toward the two-ad target until it becomes
                    // invalid.
                    if (ad != null && ad.isValid() && ad.getAdSourceType() == advType) {
                        preloadedAd = ad;
                        break;
                    }
                }
            }
            currentAd = preloadedAd;

            // A top-up request starts when no usable ad was found or the list holds fewer than
            // two. Example: with an empty list currentAd is null, a request starts, isLoading
            // stays false and the local fallback is returned for now.
            if (currentAd == null || (preloadedAds != null ? preloadedAds.size() : 0) < 2) {
                // Preloading also needs data with adverts, approval from
                // AdvertHelper.canPreloadVideoAd for this activity, and API level 14 or higher.
                if (advertData != null && advertData.hasAdverts() && com.android.zhuishushenqi.module.advert.AdvertHelper.canPreloadVideoAd(activity) && Build.VERSION.SDK_INT >= 14) {
                    if (preloadedAds == null) {
                        preloadedAds = new ArrayList<>(2);
                    }

                    ReaderAdvertModel.AdSSPInfo videoAdInfo = null;
                    if (advertData != null) {
                        videoAdInfo = advertData.getAdSSPInfo(9, 2, "sdk_az_VipTurnChap");
                    }

                    if (videoAdInfo != null && !TextUtils.isEmpty(videoAdInfo.getTurnPage_adId())) {
                        TouTiaoVideoAdRequest videoRequest = new TouTiaoVideoAdRequest();
                        videoRequest.setAdId(videoAdInfo.getTurnPage_adId());
                        videoRequest.setTag("zhuishu_toutiao_chapterchange_img_video_ad");
                        videoRequest.setPatternType(2);
                        videoRequest.setPosition("vip_changechapter");
                        videoRequest.setActivity(activity);
                        // Results go to a ReaderAdCollector, which only fills preloadedAds; this
                        // request never changes currentAd or notifies the chapter listener.
                        videoRequest.setListener(new ReaderAdCollector(this));
                        videoRequest.setAdCount(1);
                        videoRequest.load();
                    }
                } else {
                    AppLog.info(TAG, "DON'T preloadTouTiaoVideoAd");
                }
            }
        } else {
            // Only advert type 3 builds a request here; other types leave request null and end at
            // the local fallback unless currentAd already holds an ad.
            if (turnPageInfo != null && !TextUtils.isEmpty(turnPageInfo.getTurnPage_adId())) {
                if (advType == 3) {
                    request = (new TouTiaoNativeAdRequest()).setTag("zhuishu_toutiao_reader_chapterchange_ad");
                }

                if (request != null) {
                    request.setAppId(turnPageInfo.turnPage_appId);
                    request.setAdId(turnPageInfo.getTurnPage_adId());
                }
            }

            if (request != null) {
                request.setActivity(activity);
                // This manager is the listener, so a later result sets currentAd through
                // onRequestResult and notifies the chapter listener.
                request.setListener(this);
                request.setPosition("vip_changechapter");
                request.setPatternType(2);
                if (request instanceof AdvertLoadCallback) {
                    ((AdvertLoadCallback) request).setAdCount(1);
                }

                request.load();
                // Read right after load; while the request is still loading the fallback below is
                // skipped, and the returned ad may be null or the previous one.
                isLoading = request.isLoading();
            }
        }

        // With nothing loading and no ad chosen, the local chapter-change ad is used instead of
        // returning null.
        if (!isLoading && currentAd == null) {
            currentAd = LocalNativeAd.createChapterChangeAd();
        }

        setAdPatternType(currentAd, 2);
        return currentAd;
    }

    public final NativeAd getCurrentAd() {
        setAdPatternType(currentAd, 2);
        return currentAd;
    }

    /**
     * Drops the reference only; a preloaded ad that was handed out stays in preloadedAds while it
     * remains valid.
     */
    public final void releaseCurrentAd() {
        currentAd = null;
        removeInvalidAds();
    }

    /**
     * Walks the list once: the inner loop skips null and still-valid entries, and each invalid ad
     * has its cache cleared and is removed through the iterator, which avoids a concurrent
     * modification error. Null entries are kept.
     */
    private void removeInvalidAds() {
        if (preloadedAds != null && !preloadedAds.isEmpty()) {
            Iterator<NativeAd> iterator = preloadedAds.iterator();

            while (true) {
                NativeAd nativeAd;
                do {
                    if (!iterator.hasNext()) {
                        return;
                    }
                    nativeAd = iterator.next();
                }
                while (nativeAd == null || nativeAd.isValid());

                nativeAd.clearCache();
                iterator.remove();
            }
        }
    }

    public static void syncAccountUser() {
        if (AccountUtils.isLoggedIn() && AccountUtils.getAccount() != null) {
            Account account = AccountUtils.getAccount();
            if (account != null) {
                account.getUser();
            }
        }

    }

    /**
     * Returns to the initial chapter-change state, but valid preloaded ads, the source cache, the
     * loaded advert config and data, and the provider from loadZhitouAd all remain.
     */
    public final void reset() {
        currentPosition = -1;
        currentAd = null;
        clearCachedAds();
        removeInvalidAds();
        chapterAdListener = null;
    }

    public interface ChapterAdListener {
        void onAdStateChanged(boolean hasAd);
    }

    /**
     * Turns an advert-list response for one position into the manager's config and SSP infos, then
     * prefetches banner ads; both position requests write into the same config and data objects.
     */
    final class AdListCallback implements AdCallback {
        private ReaderAdManager outer;
        private Activity activity;

        @Override
        public final void onResult(Object result, String adPosition) {
            // The result is cast without a check; a null or empty list changes nothing.
            List<AdListBean.DataBean.AdvertsBean> adverts = (List<AdListBean.DataBean.AdvertsBean>) result;
            Log.d("dev_user", "request AdList onSuccess===================================" + adPosition);
            if (adverts != null && !adverts.isEmpty()) {
                // Defaults apply only when no config exists yet; the config created here is shared
                // by both positions and by the data built below.
                if (outer.advertConfig == null) {
                    outer.advertConfig = new ReaderAdvertModel.AdvertConfig();
                    outer.advertConfig.modeType = 2;
                    outer.advertConfig.adShowIntervalPage = 2;
                    outer.advertConfig.adShowIntervalPageNotVip = outer.advertConfig.adShowIntervalPage;
                    outer.advertConfig.isCloseAdvert = false;
                    outer.advertConfig.isCloseMakeMoneyAdvert = false;
                    outer.advertConfig.isCloseMakeMoneyGuide = false;
                }
                switch (adPosition) {
                    case "sdk_az_VipTurnChap":
                        outer.advertConfig.isShowTurnPageAdvert = true;
                        break;
                    case "sdk_az_VipBanner":
                        outer.advertConfig.isShowBannerAdvert = true;
                        break;
                    default:
                        break;
                }
                // Built once around the shared config; later responses append to its adverts list.
                if (outer.advertData == null) {
                    outer.advertData = new ReaderAdvertModel.ReaderAdvertData();
                    List configs = new ArrayList();
                    configs.add(outer.advertConfig);
                    outer.advertData.configs = configs;
                    outer.advertData.adverts = new ArrayList();
                }
                for (AdListBean.DataBean.AdvertsBean bean : adverts) {
                    // Only beans with advertClassify 1 are used, and each one overwrites the page
                    // interval, so the last such bean wins.
                    if (bean.advertClassify == 1) {
                        outer.advertConfig.adShowIntervalPage = bean.adShowLeapPage;
                        if (bean.advertisers != null && !bean.advertisers.isEmpty()) {
                            for (AdListBean.DataBean.AdvertsBean.Advertiser advertiser : bean.advertisers) {
                                ReaderAdvertModel.AdSSPInfo info = new ReaderAdvertModel.AdSSPInfo();
                                info.adPosition = adPosition;
                                info.modeType = 2;
                                // advertiserType must be a decimal integer; otherwise parseInt
                                // throws NumberFormatException and the rest of this response is
                                // lost after any infos already added.
                                info.advType = Integer.parseInt(advertiser.advertiserType);
                                switch (adPosition) {
                                    case "sdk_az_VipTurnChap":
                                        info.turnPage_Rate = advertiser.showAdRate;
                                        info.turnPage_appId = advertiser.advertiserAppId;
                                        info.turnPage_adId = advertiser.showAdId;
                                        break;
                                    case "sdk_az_VipBanner":
                                        info.banner_Rate = advertiser.showAdRate;
                                        info.banner1_appId = advertiser.advertiserAppId;
                                        info.banner1_adId = advertiser.showAdId;
                                        break;
                                    default:
                                        break;
                                }
                                outer.advertData.adverts.add(info);
                            }
                        }
                    }
                }
                // 预加载横幅广告
                if (outer.advertData != null && outer.advertData.hasAdverts()) {
                    List<ReaderAdvertModel.AdSSPInfo> sspInfos = outer.advertData.getAdverts();
                    for (ReaderAdvertModel.AdSSPInfo sspInfo : sspInfos) {
                        // Scans every SSP info collected so far, including those from earlier
                        // responses, so a later response can revisit the same banner; sspCache
                        // keeps that to one source per type and id. Only a positive banner rate, a
                        // type other than 0 or 4 and mode type 2 qualify.
                        if (sspInfo != null && sspInfo.getBanner_Rate() > 0) {
                            int advType = sspInfo.getAdvType();
                            if (advType != 0 && advType != 4 && 2 == sspInfo.getModeType()) {
                                outer.fetchAdFromSource(activity, advType, sspInfo.getBanner1_adId(), sspInfo.banner1_appId);
                            }
                        }
                    }
                }
            }
        }

        /**
         * Keeps the activity so the banner prefetches in onResult load against it.
         */
        public AdListCallback(Activity activity) {
            this.outer = ReaderAdManager.this;
            this.activity = activity;
        }


    }
}
