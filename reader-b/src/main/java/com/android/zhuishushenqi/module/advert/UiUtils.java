/*
 * Static helpers for screen size, dp conversion, themed colours and dropping advert image caches;
 * the conversion and colour helpers only pass through to AdvertHelper and CommonUtils.
 */
package com.android.zhuishushenqi.module.advert;

import android.content.Context;
import android.content.res.Configuration;

import com.sollalix.zhuishushenqi.ZSReaderSDK;

/**
 * Screen and theme helpers of the reader's table of contents and resource pages.
 */
public final class UiUtils {

    private UiUtils() {
    }

    /** A tablet-sized screen (Android's "large" size class or bigger). */
    public static boolean isLargeScreen() {
        // Masking keeps only the size bits of screenLayout, and the size constants rise from small
        // to xlarge, so both large and xlarge pass the check.
        int size = ZSReaderSDK.getInstance().getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static int dpToPx(Context context, float dp) {
        return AdvertHelper.dpToPx(context, dp);
    }

    public static int resolveAttrColor(Context context, int attr, int themeRes) {
        return CommonUtils.getAttrColor(context, attr, themeRes);
    }

    /** Drops the cached images of the given adverts, so that they are fetched anew when shown. */
    public static void refreshAds(Object... ads) {
        if (ads == null) {
            return;
        }
        for (Object ad : ads) {
            // Null entries and objects that are not NativeAd are skipped, since instanceof is
            // false for them.
            if (ad instanceof NativeAd) {
                ((NativeAd) ad).clearCache();
            }
        }
    }
}
