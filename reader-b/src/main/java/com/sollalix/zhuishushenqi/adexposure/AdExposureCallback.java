/*
 * Reports the outcome of one ad exposure request to event tracking, but only once per report.
 * Every callback of a report holds the same one-element flag array. Whichever success or failure
 * arrives first while the flag is still true logs its event and clears the flag. Both methods
 * check the same branches in the same order: splash page, then reader page split by banner,
 * otherwise nothing.
 */
package com.sollalix.zhuishushenqi.adexposure;

import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;
import com.sollalix.zhuishushenqi.util.EventTracker;

final class AdExposureCallback implements ResultCallback {
    private String adType;
    // Shared by all requests of one report; only the first result is tracked.
    private boolean[] shownFlags;
    private boolean isBanner;

    AdExposureCallback(String pageName, boolean[] loadResultFlag, boolean isBanner) {
        adType = pageName;
        shownFlags = loadResultFlag;
        this.isBanner = isBanner;
    }

    @Override
    public void onSuccess(Object object) {
        if ("splash".equals(adType) && (shownFlags[0])) {
            EventTracker.trackSplashAd(ZSReaderSDK.getInstance(), 1, "达康开屏展示曝光上报成功");
        } else if ("reader".equals(adType) && (shownFlags[0])) {
            if (isBanner) {
                EventTracker.trackReaderBannerExposure(ZSReaderSDK.getInstance(), "banner达康广告展示上报成功");
            } else {
                EventTracker.trackReaderBannerDisplay(ZSReaderSDK.getInstance(), "banner达康广告展示上报成功");
            }
        } else {
            // An unknown page name or an already cleared flag returns here, so the flag is left as
            // it was.
            return;
        }
        // Clearing after logging sends later callbacks of the same report down the early return.
        // For example, with three URLs the first to finish logs and the other two log nothing.
        shownFlags[0] = false;
    }

    @Override
    public void onFailure(ErrorInfo errorInfo) {
        if ("splash".equals(adType) && (shownFlags[0])) {
            EventTracker.trackSplashAd(ZSReaderSDK.getInstance(), 1, "达康开屏展示曝光失败");
        } else if (("reader".equals(adType)) && (shownFlags[0])) {
            if (isBanner) {
                EventTracker.trackReaderBannerExposure(ZSReaderSDK.getInstance(), "banner达康广告展示失败");
            } else {
                EventTracker.trackReaderBannerDisplay(ZSReaderSDK.getInstance(), "banner达康广告展示失败");
            }
        } else {
            return;
        }
        shownFlags[0] = false;
    }
}
