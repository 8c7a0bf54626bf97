package com.android.zhuishushenqi.module.advert.toutiao;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTFeedAd;

/**
 * A video feed advert of the toutiao SDK for the chapter-change page. Its video view is the one
 * the SDK made for the advert; without one the page shows the advert's image.
 */
public class TouTiaoNativeVideoAd extends TouTiaoNativeAd {

    private View videoView;

    public TouTiaoNativeVideoAd(TTFeedAd ttAd) {
        super(ttAd, 9);
        this.videoView = ttAd.getAdView();
    }

    public View getVideoView() {
        return videoView;
    }
}
