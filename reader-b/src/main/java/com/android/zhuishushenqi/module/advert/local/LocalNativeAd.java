/*
 * Builds house ads that need no ad network. Each carries a drawable, a tracking key, a pattern
 * type and title and description text from string resources, and uses source type 5. A click sends
 * a logged-in user to the monthly payment flow and anyone else to the login screen. Every show or
 * click goes both to AdvertHelper.trackEvent and to the ReaderAdTracker singleton, as event type 1
 * or 2.
 */
package com.android.zhuishushenqi.module.advert.local;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.android.zhuishushenqi.module.advert.NativeAd;
import com.android.zhuishushenqi.module.advert.reader.ReaderAdTracker;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.model.AdvertData;
import com.sollalix.zhuishushenqi.ui.user.AuthLoginActivity;
import com.sollalix.zhuishushenqi.util.AccountUtils;
import com.sollalix.zhuishushenqi.util.AppLog;
import com.sollalix.zhuishushenqi.util.MonthlyPaymentLauncher;

public class LocalNativeAd extends NativeAd {

    private static final String TAG = "LocalNativeAd";
    private int mImageResId;
    private int mIconResId;


    /**
     * Pattern type 1 marks the banner variant, and icon id -1 means there is no icon resource.
     */
    public static LocalNativeAd createBannerAd() {
        LocalNativeAd localAd = new LocalNativeAd();
        localAd.setImageResId(R.drawable.reader_local_ad);
        localAd.setUmengKey("zhuishu_local_reader_banner_ad");
        localAd.setAdPatternType(1);
        localAd.setIconResId(-1);
        AdvertData mdata = new AdvertData();
        mdata.setTitle(ZSReaderSDK.getInstance().getString(R.string.local_ad_title));
        mdata.setDesc(ZSReaderSDK.getInstance().getString(R.string.local_ad_desc));
        localAd.setData(mdata);
        return localAd;
    }

    /**
     * Same as createBannerAd but with pattern type 2 and its own drawable and key, so the tracker
     * keeps the two variants in separate entries.
     */
    public static NativeAd createChapterChangeAd() {
        LocalNativeAd localAd = new LocalNativeAd();
        localAd.setImageResId(R.drawable.local_chapterchange_ad);
        localAd.setUmengKey("zhuishu_local_reader_chapterchange_ad");
        localAd.setAdPatternType(2);
        localAd.setIconResId(-1);
        AdvertData mdata = new AdvertData();
        mdata.setTitle(ZSReaderSDK.getInstance().getString(R.string.local_ad_title));
        mdata.setDesc(ZSReaderSDK.getInstance().getString(R.string.local_ad_desc));
        localAd.setData(mdata);
        return localAd;
    }

    /**
     * Source type 5 matches none of the numbered branches in AdViewHelper.updateAdTypeImage, so
     * local ads get the ad_type_empty badge.
     */
    private LocalNativeAd() {
        setAdSourceType(5);
    }

    public int getImageResId() {
        return this.mImageResId;
    }

    public void setImageResId(int i) {
        this.mImageResId = i;
    }

    public int getIconResId() {
        return this.mIconResId;
    }

    public void setIconResId(int i) {
        this.mIconResId = i;
    }

    @Override
    public void processClick(Activity activity, View view) {
        // Login state picks the target, and onAdClick and recordClick run on both paths. An
        // exception anywhere in the block skips the calls after it, because the catch only prints
        // the trace.
        try {
            if (AccountUtils.isLoggedIn()) {
                new MonthlyPaymentLauncher(activity).startMonthlyPayment("reader");
                ReaderAdTracker.getInstance().updateRecord(this);
            } else {
                activity.startActivity(AuthLoginActivity.buildIntent(activity));
            }
            onAdClick(view);
            recordClick(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdExposured(View view) {
        // Exposure is counted as a show through recordShow.
        recordShow(view.getContext());
    }

    @Override
    public void onAdClick(View view) {
        AppLog.info(TAG, "onAdClick");
    }

    @Override
    public void recordShow(Context context) {
        AppLog.info(TAG, "recordShow");
        AdvertHelper.trackEvent(getUmengKey(), "show");
        // Event type 1 is the show event; recordClick uses 2.
        ReaderAdTracker.getInstance().recordEvent(this, 1);
    }

    @Override
    public void recordClick(View view) {
        AppLog.info(TAG, "recordClick");
        AdvertHelper.trackEvent(getUmengKey(), "click");
        ReaderAdTracker.getInstance().recordEvent(this, 2);
    }
}
