/*
 * Wraps one ZhiTouAdvertData as a displayable native ad. createAdverts converts the loader's data
 * list and sorts it with ZhiTouAdComparator. createZhiTouAdvert fills each ad and prefetches its
 * full image into AdImageCache. The provider picks ads with matchCurDate and matchAdPosition.
 * onAdExposured sets the showing flag, which the provider reads to rotate between ads.
 */
package com.android.zhuishushenqi.module.advert.zhitou;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.android.zhuishushenqi.module.advert.AdImageCache;
import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.android.zhuishushenqi.module.advert.NativeAd;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.model.AdvertData;
import com.sollalix.zhuishushenqi.model.readadvert.ZhiTouAdvertResult.ZhiTouAdvertData;
import com.sollalix.zhuishushenqi.util.AppLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ZhiTouNativeAd extends NativeAd {
    
    private static final String LOG_TAG = ZhiTouNativeAd.class.getSimpleName();

    public static List<NativeAd> createAdverts(List<ZhiTouAdvertData> adverts, String umengKey) {
        List<NativeAd> zhiTouNativeAds = new ArrayList<>();
        for (ZhiTouAdvertData advert : adverts) {
            ZhiTouNativeAd zhiTouNativeAd = createZhiTouAdvert(advert, umengKey);
            zhiTouNativeAds.add(zhiTouNativeAd);
        }
        // Sorting is skipped for zero or one ad, where order cannot change.
        if (zhiTouNativeAds.size() > 1) {
            Collections.sort(zhiTouNativeAds, new ZhiTouAdComparator());
        }
        return zhiTouNativeAds;
    }
    
    public static ZhiTouNativeAd createZhiTouAdvert(ZhiTouAdvertData advert, String umengKey) {
        ZhiTouNativeAd zhiTouNativeAd = new ZhiTouNativeAd();
        zhiTouNativeAd.setData(advert);
        zhiTouNativeAd.setIconUrl(advert.getScreenAdIcon());
        zhiTouNativeAd.setAdSourceType(0);
        zhiTouNativeAd.setRecvTime(System.currentTimeMillis());
        zhiTouNativeAd.setUmengKey(umengKey);
        // Runs after setData, so get_id and getFullImg below are called on an ad that already
        // holds its data.
        zhiTouNativeAd.setPlaceId(zhiTouNativeAd.get_id());
        AdImageCache.getInstance().cacheImage(zhiTouNativeAd.getFullImg());
        return zhiTouNativeAd;
    }

    @Override
    public void onAdClick(View v) {
        AppLog.info(LOG_TAG, "onAdClick");
    }

    @Override
    public void onAdExposured(View v) {
        // Marking the ad as showing makes the provider pass over it until every matching ad has
        // been shown.
        setShowing(true);
        recordShow(v.getContext());
    }

    @Override
    public String getFullImg() {
        // Absolute http or https URLs pass through unchanged; a relative path such as "a/b.jpg"
        // becomes IMAGE_BASE_URL + "a/b.jpg".
        final String img = getImg();
        if (img != null) {
            if (img.startsWith("http://")) {
                return img;
            } else if (img.startsWith("https://")) {
                return img;
            }
        }
        return ApiService.IMAGE_BASE_URL + img;
    }

    @Override
    public void processClick(Activity activity, View view) {
        AdvertHelper.handleAdClick(activity, (ZhiTouAdvertData) getData());
        onAdClick(view);
        recordClick(view);
    }
    
    /**
     * Returns false when the data or its showAt array is null; TextUtils.equals compares
     * null-safely, so a null position matches only a null entry.
     */
    public boolean matchAdPosition(String position) {
        AdvertData data = getData();
        String[] showAt = null;
        if (data != null) {
            showAt = data.getShowAt();
        }
        if (showAt != null) {
            for (String position1 : showAt) {
                if (TextUtils.equals(position1, position)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean matchCurDate() {
        AdvertData data = getData();
        // Data of any other type counts as in date; ZhiTouAdvertData is checked against the
        // current clock time.
        if (data instanceof ZhiTouAdvertData) {
            final long currentTime = System.currentTimeMillis();
            return ((ZhiTouAdvertData) data).matchDate(currentTime);
        }
        return true;
    }

    @Override
    public boolean isExpired() {
        // These ads never report expiry, so receive time alone never discards them.
        return false;
    }
}
