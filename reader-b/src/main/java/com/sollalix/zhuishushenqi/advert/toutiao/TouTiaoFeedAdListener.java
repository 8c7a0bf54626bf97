/*
 * Receives the result of one feed request from TouTiaoAdverContainer.loadAd and turns the first
 * returned ad into AdvertData on the TouTiaoAdvert made for that request. Success is logged and
 * recorded as event 6. An SDK error records 8, while an empty list or a null first ad records 7. A
 * filled advert is announced on the event bus with its position.
 */
package com.sollalix.zhuishushenqi.advert.toutiao;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.sollalix.zhuishushenqi.advert.AdvertEventReporter;
import com.sollalix.zhuishushenqi.advert.AdvertHolder;
import com.sollalix.zhuishushenqi.event.AdvertClickEvent;
import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.model.AdvertData;
import com.sollalix.zhuishushenqi.util.AppLog;

import java.util.List;

final class TouTiaoFeedAdListener implements TTAdNative.FeedAdListener {
    private TouTiaoAdverContainer container;
    private String position;
    private TouTiaoAdverContainer.TouTiaoAdvert mAdv;

    TouTiaoFeedAdListener(TouTiaoAdverContainer container, String position, TouTiaoAdverContainer.TouTiaoAdvert mAdv) {
        this.container = container;
        this.position = position;
        this.mAdv = mAdv;
    }

    @Override
    public final void onError(int code, String msg) {
        AppLog.error("TouTiaoAdverContainer", "头条广告error" + msg);
        TouTiaoAdverContainer.logAdEvent(position, "fail");
        AdvertEventReporter.recordEvent(mAdv, 8);
    }

    @Override
    public final void onFeedAdLoad(List<TTFeedAd> ads) {
        AppLog.error("TouTiaoAdverContainer", "头条广告ok:" + position);
        // Only the first ad is used; any others are dropped.
        if (ads != null && ads.size() > 0) {
            if (ads.get(0) != null) {
                TTFeedAd ad = ads.get(0);
                TouTiaoAdverContainer.logAdEvent(position, "success");
                AdvertEventReporter.recordEvent(mAdv, 6);
                AdvertData adv = new AdvertData();
                adv.setTitle(ad.getTitle());
                // Interaction type 4 marks the ad as an APK download and hooks in the container's
                // shared download listener.
                if (ad.getInteractionType() == 4) {
                    adv.setApk(true);
                    ad.setDownloadListener(container.downloadListener);
                }
                if (ad.getImageList() != null && !ad.getImageList().isEmpty()) {
                    TTImage image = ad.getImageList().get(0);
                    if (image != null && image.isValid()) {
                        adv.setUrl(image.getImageUrl());
                    }
                }
                TTImage icon = ad.getIcon();
                // The icon wins when it is valid. Otherwise img falls back to the first valid
                // image URL, which stays unset if no image was valid.
                adv.setImg((icon != null && icon.isValid()) ? icon.getImageUrl() : adv.getUrl());
                adv.setDesc(ad.getDescription());
                // Chapter-transition ads are kept in the AdvertHolder singleton instead of on the
                // advert's response.
                if ("chaptertransition2".equals(position)) {
                    AdvertHolder.getInstance().set(ad);
                } else {
                    mAdv.setResponse(ad);
                }
                mAdv.setData(adv);
                // Posted last, after data and response are set, so subscribers receive a filled
                // advert.
                EventBusHolder.getBus().post(new AdvertClickEvent(mAdv, position));
            } else {
                TouTiaoAdverContainer.logAdEvent(position, "fail");
                AdvertEventReporter.recordEvent(mAdv, 7);
            }
        } else {
            TouTiaoAdverContainer.logAdEvent(position, "fail");
            AdvertEventReporter.recordEvent(mAdv, 7);
        }
    }
}
