/*
 * Base of one advert network's load. A caller sets the activity, ids and pattern, then calls load.
 * The subclass's loadAdverts talks to the network and ends by calling notifyLoadSuccess or
 * notifyLoadFailed, which pass the request and a result code to the one registered listener, such
 * as AdSource. The fields are plain state with no checks.
 */
package com.android.zhuishushenqi.module.advert;

import android.app.Activity;

import java.util.List;

/**
 * One load of adverts from one network for one place: the ids the network knows the place by, the
 * reader position it is for, and the listener told when the load ends (0 = loaded, -1 = failed).
 */
public abstract class AdRequest {

    public static final int RESULT_OK = 0;
    public static final int RESULT_FAILED = -1;

    /**
     * Held strongly until setActivity(null), which SdkAdSource calls in destroy.
     */
    private Activity activity;
    private AdRequestListener listener;
    private String position;
    private int patternType;
    private String appId;
    private String adId;
    private String umengKey;
    private String adVersion;
    /**
     * Starts at 1; setAdCount updates it together with the subclass's own count.
     */
    private int adCount = 1;
    /**
     * Nothing in this class sets it. SdkAdSource skips loadAd while it is true, so a subclass must
     * raise it when a load starts and clear it when it notifies, or later loads never start.
     */
    private boolean loading;

    public interface AdRequestListener {
        void onRequestResult(AdRequest request, int resultCode);
    }

    /** The adverts of the last load (null before one succeeded). */
    public abstract List<NativeAd> getAdverts();

    public abstract void setAdLoadCount(int count);

    /** Starts the network's load; it ends in notifyLoadSuccess or notifyLoadFailed. */
    public abstract void loadAdverts();

    public abstract int getAdSourceType();

    /**
     * Final, so every start goes through this single entry.
     */
    public final void load() {
        loadAdverts();
    }

    public void setAdCount(int count) {
        this.adCount = count;
        // The subclass is told the count as well, so its own load uses the same number.
        setAdLoadCount(count);
    }

    protected final void notifyLoadSuccess() {
        // With no listener the result is dropped. After destroy clears the listener, a late answer
        // changes nothing.
        if (listener != null) {
            listener.onRequestResult(this, RESULT_OK);
        }
    }

    protected final void notifyLoadFailed() {
        if (listener != null) {
            listener.onRequestResult(this, RESULT_FAILED);
        }
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setListener(AdRequestListener listener) {
        this.listener = listener;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public int getPatternType() {
        return patternType;
    }

    public void setPatternType(int patternType) {
        this.patternType = patternType;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getUmengKey() {
        return umengKey;
    }

    public void setUmengKey(String umengKey) {
        this.umengKey = umengKey;
    }

    /** The tag is the key the request's events are counted under. */
    public AdRequest setTag(String tag) {
        // Returns this so that creating and tagging a request chain in one expression, as
        // SdkAdSource does.
        setUmengKey(tag);
        return this;
    }

    public void setAdVersion(String adVersion) {
        this.adVersion = adVersion;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}
