/*
 * Creates AdSourceFactory instances for an ad request and place id through two static factories:
 * createPrimary passes kind 0 and createSecondary passes kind 1 to the private constructor.
 */
package com.android.zhuishushenqi.module.advert.factory;

import com.android.zhuishushenqi.module.advert.AdRequest;

public final class AdSourceFactory {

    public static AdSourceFactory createPrimary(AdRequest adRequest, String adPlaceId) {
        return new AdSourceFactory(adRequest, 0, adPlaceId);
    }

    public static AdSourceFactory createSecondary(AdRequest adRequest, String str) {
        return new AdSourceFactory(adRequest, 1, str);
    }

    private AdSourceFactory(AdRequest adRequest, int i, String str) {
    }
}
