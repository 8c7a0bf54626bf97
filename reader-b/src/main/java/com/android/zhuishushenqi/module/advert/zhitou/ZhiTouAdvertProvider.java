/*
 * Chooses which already loaded ad to show at a given position and starts loads through a reused
 * ZhiTouAdvertLoader. getAdByPosition scans the inherited nativeAds list for ZhiTouNativeAds that
 * are in date and listed for the position. It prefers one not yet showing. Once every match is
 * showing it clears all their showing flags and starts the rotation again. The chosen ad then gets
 * a source type, tracking key and pattern type fixed by the position. loadAd registers this
 * provider as the loader's listener.
 */
package com.android.zhuishushenqi.module.advert.zhitou;

import android.app.Activity;

import com.android.zhuishushenqi.module.advert.AdSource;
import com.android.zhuishushenqi.module.advert.NativeAd;

import java.util.ArrayList;
import java.util.List;

public final class ZhiTouAdvertProvider extends AdSource {
    
    private String pageType;
    private String sourceName;
    private String umengTag;
    
    private ZhiTouAdvertLoader adLoader;
    
    public final void setPageType(String pageType) {
        this.pageType = pageType;
    }
    
    public final void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public final void setUmengTag(String umengTag) {
        this.umengTag = umengTag;
    }

    public final NativeAd getAdByPosition(String position) {
        boolean isBanner =
                "vip_banner_bottom".equals(position) || "vip_banner"
                        .equals(position);
        // Gathers every ad that matches date and position, showing or not, for the fallback pass.
        List<NativeAd> adverts = new ArrayList<>(4);
        ZhiTouNativeAd zhiTouNativeAd = null;
        for (NativeAd ad : nativeAds) {
            if (!(ad instanceof ZhiTouNativeAd)) {
                continue;
            }
            ZhiTouNativeAd nativeAd = (ZhiTouNativeAd) ad;
            if (nativeAd.matchCurDate() && nativeAd.matchAdPosition(position)) {
                adverts.add(nativeAd);
                // Banner positions also require canShowBanner; a banner that fails it is skipped
                // but stays in the fallback list.
                if (!nativeAd.isShowing()) {
                    if (isBanner && !canShowBanner(nativeAd)) {
                        continue;
                    }
                    zhiTouNativeAd = nativeAd;
                    break;
                }
            }
        }
        // Example: matches A and B are both showing, so both get showing=false and A is returned,
        // unless A fails the banner check, in which case B is.
        if (zhiTouNativeAd == null) {
            if (!adverts.isEmpty()) {
                for (NativeAd gg : adverts) {
                    if (gg == null) {
                        continue;
                    }
                    gg.setShowing(false);
                    if (zhiTouNativeAd == null) {
                        if (isBanner && !canShowBanner(gg)) {
                            continue;
                        }
                        zhiTouNativeAd = (ZhiTouNativeAd) gg;
                    }
                }
            }
        }
        if (zhiTouNativeAd == null) {
            return null;
        }
        // Positions other than these four keep the values set when the ad was created, source type
        // 0 and the loader's key.
        if ("vip_changechapter".equals(position)) {
            zhiTouNativeAd.setAdSourceType(0);
            zhiTouNativeAd.setUmengKey("zhuishu_zhitou_chapter_change_ad");
            zhiTouNativeAd.setAdPatternType(2);
        } else if ("vip_changechapter_bottom".equals(position)) {
            zhiTouNativeAd.setAdSourceType(6);
            zhiTouNativeAd.setUmengKey("zhuishu_zhitoubackup_chapter_change_ad");
            zhiTouNativeAd.setAdPatternType(2);
        } else if ("vip_banner".equals(position)) {
            zhiTouNativeAd.setAdSourceType(0);
            zhiTouNativeAd.setUmengKey("zhuishu_zhitou_reader_banner_ad");
            zhiTouNativeAd.setAdPatternType(1);
        } else if ("vip_banner_bottom".equals(position)) {
            zhiTouNativeAd.setAdSourceType(6);
            zhiTouNativeAd.setUmengKey("zhuishu_zhitoubackup_reader_banner_ad");
            zhiTouNativeAd.setAdPatternType(1);
        }
        return zhiTouNativeAd;
    }

    @Override
    public final void loadAd(Activity activity, String position, String umengKey) {
        if (adLoader == null) {
            adLoader = new ZhiTouAdvertLoader();
        }
        // The loader is created once and reused; each call sets its fields again before loading.
        adLoader.setAdVersion("1.5");
        adLoader.setPosition("vip_banner");
        adLoader.setActivity(activity);
        adLoader.setListener(this);
        adLoader.loadAdverts();
    }
}
