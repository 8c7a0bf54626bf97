/*
 * Holds the result of one ad load and turns it into native ads on request. loadAdverts clears the
 * previous result, marks loading and records a "call" event. The result-callback methods onSuccess
 * and onFailure then store or drop the data, clear the loading flag, notify the listener and
 * record a tracking event. getAdverts wraps the stored data through ZhiTouNativeAd.createAdverts,
 * which also sorts it.
 */
package com.android.zhuishushenqi.module.advert.zhitou;

import com.android.zhuishushenqi.module.advert.AdRequest;
import com.android.zhuishushenqi.module.advert.AdvertLoadCallback;
import com.android.zhuishushenqi.module.advert.NativeAd;
import com.android.zhuishushenqi.module.advert.reader.ReaderAdManager;
import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;
import com.sollalix.zhuishushenqi.model.readadvert.ZhiTouAdvertResult;
import com.sollalix.zhuishushenqi.model.readadvert.ZhiTouAdvertResult.ZhiTouAdvertData;
import com.sollalix.zhuishushenqi.util.AppLog;

import java.util.List;

/**
 * 自有广告加载
 */
public class ZhiTouAdvertLoader extends AdRequest implements AdvertLoadCallback,
        ResultCallback {

    private static final String LOG_TAG = "ZhiTouAdvertLoader";
    /**
     * Null until onSuccess receives an ok result with data; every new load and every failure
     * resets it to null.
     */
    private List<ZhiTouAdvertData> adverts;

    public ZhiTouAdvertLoader() {
        // This key tags every trackAdEvent call below and every native ad built by getAdverts.
        setUmengKey("zhuishu_zhitou_reader_ad");
    }

    @Override
    public final List<NativeAd> getAdverts() {
        return ZhiTouNativeAd.createAdverts(adverts, getUmengKey());
    }

    @Override
    public final void setAdLoadCount(int count) {
        // The count is only logged; it does not change how many ads are kept.
        AppLog.info(LOG_TAG, "setAdLoadCount adLoadCount:" + count);
    }

    @Override
    public final void loadAdverts() {
        adverts = null;
        setLoading(true);
        // With no ad center the method returns while loading is still true and records no "call"
        // event.
        if (ReaderAdManager.getInstance().adCenter == null) {
            return;
        }
        AdvertHelper.trackAdEvent(getUmengKey(), "call");
    }

    @Override
    public final void onFailure(ErrorInfo errorInfo) {
        AppLog.info(LOG_TAG, "onFailure " + errorInfo.getMessage());
        adverts = null;
        setLoading(false);
        notifyLoadFailed();
        AdvertHelper.trackAdEvent(getUmengKey(), "fail");
    }

    @Override
    public final void onSuccess(Object data) {
        adverts = null;
        setLoading(false);
        // A payload of any other type counts as a failure, the same as onFailure except that
        // nothing is logged.
        if (!(data instanceof ZhiTouAdvertResult)) {
            notifyLoadFailed();
            AdvertHelper.trackAdEvent(getUmengKey(), "fail");
            return;
        }
        ZhiTouAdvertResult result = (ZhiTouAdvertResult) data;
        // An ok-free or empty response still ends in notifyLoadSuccess, with adverts left null and
        // a "success_nodata" event.
        if (result == null || !result.isOk() || result.getData() == null) {
            AdvertHelper.trackAdEvent(getUmengKey(), "success_nodata");
        } else {
            AppLog.info(LOG_TAG, "getZhiTouAdverts");
            adverts = result.getData().getSortAdverts();
            AdvertHelper.trackAdEvent(getUmengKey(), "success");
        }
        notifyLoadSuccess();
    }

    @Override
    public final int getAdSourceType() {
        return 0;
    }

    @Override
    public final NativeAd getNativeAd() {
        return null;
    }
}
