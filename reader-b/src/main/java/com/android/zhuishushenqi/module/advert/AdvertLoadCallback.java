/*
 * Interface only: implementations decide how the count shapes loading and which NativeAd returns.
 */
package com.android.zhuishushenqi.module.advert;

/**
 * A request that loads a number of adverts and hands out the one it loaded.
 */
public interface AdvertLoadCallback {

    void setAdCount(int count);

    NativeAd getNativeAd();
}
