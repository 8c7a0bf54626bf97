/*
 * Adapts one toutiao feed advert to the app's NativeAd: title, description and image are read from
 * the SDK object, and clicks and shows are recorded through NativeAd's recordClick and recordShow.
 * The page must call registerViewForInteraction with the advert's container; after that the SDK's
 * listener reports clicks and the show, not the app's own click handling.
 */
package com.android.zhuishushenqi.module.advert.toutiao;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.android.zhuishushenqi.module.advert.NativeAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.List;

/**
 * A feed advert of the toutiao SDK. The SDK itself handles its clicks: the views are handed to it
 * with registerViewForInteraction, and it reports shows and clicks back.
 */
public class TouTiaoNativeAd extends NativeAd {

    /**
     * The SDK advert that all getters read from; registerViewForInteraction reaches it through the
     * cast instance.
     */
    private final TTFeedAd ttAd;

    public TouTiaoNativeAd(TTFeedAd ttAd, int adSourceType) {
        this.ttAd = ttAd;
        setAdSourceType(adSourceType);
    }

    @Override
    public String getTitle() {
        return ttAd.getTitle();
    }

    @Override
    public String getDesc() {
        return ttAd.getDescription();
    }

    @Override
    public String getImg() {
        // Takes the first non-null image the SDK marks valid; with no such image, or no list, it
        // falls back to the icon's URL, and it returns null when there is no icon either.
        List<TTImage> images = ttAd.getImageList();
        if (images != null) {
            for (TTImage image : images) {
                if (image != null && image.isValid()) {
                    return image.getImageUrl();
                }
            }
        }
        return ttAd.getIcon() != null ? ttAd.getIcon().getImageUrl() : null;
    }

    /** The SDK opens the advert itself once its views are registered. */
    @Override
    public void processClick(Activity activity, View view) {
        // Both NativeAd hooks run, click handling first and then the click record; no page is
        // opened here.
        onAdClick(view);
        recordClick(view);
    }

    /** Exposure is counted when the SDK reports the show. */
    @Override
    public void onAdExposured(View view) {
    }

    /** Hands the advert's views to the SDK, which reports the show and the clicks. */
    public static void registerViewForInteraction(final NativeAd nativeAd, ViewGroup container, List<View> clickViews) {
        // Adverts of other sources and a missing container are ignored, so callers may pass any
        // NativeAd.
        if (!(nativeAd instanceof TouTiaoNativeAd) || container == null) {
            return;
        }
        final TouTiaoNativeAd ad = (TouTiaoNativeAd) nativeAd;
        // The same views are passed as both the normal and the creative click views, so either
        // kind of click reaches a listener below, and both callbacks record it the same way.
        ad.ttAd.registerViewForInteraction(container, clickViews, clickViews, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ttNativeAd) {
                ad.recordClick(view);
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
                ad.recordClick(view);
            }

            @Override
            public void onAdShow(TTNativeAd ttNativeAd) {
                // The advert is marked as showing before the show is recorded; no view is passed,
                // since this SDK callback gives none.
                ad.setShowing(true);
                ad.recordShow(null);
            }
        });
    }
}
