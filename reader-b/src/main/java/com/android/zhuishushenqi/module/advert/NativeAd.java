/*
 * Subclasses supply processClick and may override getFullImg. The rest of the class holds
 * per-advert state set by whoever builds the advert. Show and click reports go both to
 * AdvertHelper.trackAdEvent under umengKey and to ReaderAdTracker with codes 1 and 2. Validity
 * rests only on age: recvTime defaults to the creation time, and isValid turns false once thirty
 * minutes have passed.
 */
package com.android.zhuishushenqi.module.advert;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.android.zhuishushenqi.module.advert.reader.ReaderAdTracker;
import com.sollalix.zhuishushenqi.model.Advert;
import com.sollalix.zhuishushenqi.model.AdvertData;

/**
 * One advert ready to show in the reader, whatever network it came from: its text and image (from
 * its AdvertData), where it came from (source type: 0 own adverts, 1 gdt, 2 baidu, 3 toutiao,
 * 5 local, 6 own backup, 9 toutiao video), how it is laid out (pattern type: 1 banner, 2 chapter
 * change) and the key its events are counted under.
 */
public abstract class NativeAd extends Advert {

    /** A network advert is shown at most this long after it arrived. */
    private static final long VALID_MILLIS = 30 * 60 * 1000L;

    /**
     * This is kept alongside the copy handed to Advert.setData. The getters below read this field,
     * and only setData writes it.
     */
    private AdvertData data;
    private int adSourceType;
    private int adPatternType;
    private String umengKey;
    private String placeId;
    private String iconUrl;
    /**
     * This starts at construction time. setRecvTime replaces it, which moves the expiry window
     * with it.
     */
    private long recvTime = System.currentTimeMillis();
    /**
     * This flag is stored for callers; nothing in this class reads or sets it beyond its
     * accessors.
     */
    private boolean showing;

    public AdvertData getData() {
        return data;
    }

    public void setData(AdvertData data) {
        super.setData(data);
        this.data = data;
    }

    public String get_id() {
        // Each text getter returns null until setData has been given non-null data, instead of
        // throwing.
        return data != null ? data.get_id() : null;
    }

    public String getTitle() {
        return data != null ? data.getTitle() : null;
    }

    public String getDesc() {
        return data != null ? data.getDesc() : null;
    }

    public String getImg() {
        return data != null ? data.getImg() : null;
    }

    /** The image's address as shown; networks that hand out relative paths override this. */
    public String getFullImg() {
        return getImg();
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getAdSourceType() {
        return adSourceType;
    }

    public void setAdSourceType(int adSourceType) {
        this.adSourceType = adSourceType;
    }

    public int getAdPatternType() {
        return adPatternType;
    }

    public void setAdPatternType(int adPatternType) {
        this.adPatternType = adPatternType;
    }

    public String getUmengKey() {
        return umengKey;
    }

    public void setUmengKey(String umengKey) {
        this.umengKey = umengKey;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public void setRecvTime(long recvTime) {
        this.recvTime = recvTime;
    }

    public boolean isShowing() {
        return showing;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    public boolean isExpired() {
        // Example: for an advert received at t=0, at t=1,800,000 ms the difference equals
        // VALID_MILLIS and is not greater, so the advert is still valid. One millisecond later it
        // is expired.
        return System.currentTimeMillis() - recvTime > VALID_MILLIS;
    }

    /** An advert may still be shown: it has not expired. */
    public boolean isValid() {
        return !isExpired();
    }

    /** Drops the advert's image from the image cache once the advert is thrown away. */
    public void clearCache() {
        // The key is taken from getFullImg, so when a subclass rewrites the address, the rewritten
        // address is what gets removed.
        AdImageCache.getInstance().remove(getFullImg());
    }

    /** What a click on the advert's views does. */
    public abstract void processClick(Activity activity, View view);

    public void onAdExposured(View view) {
        // An exposure always counts as a show, through recordShow with the view's context.
        recordShow(view.getContext());
    }

    /**
     * This does nothing here, so clicks are counted only through recordClick.
     */
    public void onAdClick(View view) {
    }

    /** Counts a show under the advert's key and in the reader's advert log (event 1). */
    public void recordShow(Context context) {
        // Both records run on every call, and nothing stops the same show from being counted
        // twice.
        AdvertHelper.trackAdEvent(getUmengKey(), "show");
        ReaderAdTracker.getInstance().recordEvent(this, 1);
    }

    /** Counts a click under the advert's key and in the reader's advert log (event 2). */
    public void recordClick(View view) {
        AdvertHelper.trackAdEvent(getUmengKey(), "click");
        ReaderAdTracker.getInstance().recordEvent(this, 2);
    }
}
