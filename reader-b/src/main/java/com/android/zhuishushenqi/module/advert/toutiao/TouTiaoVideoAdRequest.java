/*
 * Reuses the whole feed load of TouTiaoNativeAdRequest and changes only the source type and the
 * wrapper, so every loaded advert becomes a TouTiaoNativeVideoAd.
 */
package com.android.zhuishushenqi.module.advert.toutiao;

import com.android.zhuishushenqi.module.advert.NativeAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;

/**
 * Loads video feed adverts of the toutiao SDK for the chapter-change page.
 */
public class TouTiaoVideoAdRequest extends TouTiaoNativeAdRequest {

    @Override
    public int getAdSourceType() {
        return 9;
    }

    @Override
    protected NativeAd wrap(TTFeedAd ttAd) {
        return new TouTiaoNativeVideoAd(ttAd);
    }
}
