/*
 * loadAds only queues loadAdsNow on the shared worker pool and returns at once; loadAdsNow does
 * the blocking work and can be called directly where its true/false result is wanted.
 */
package com.sollalix.zhuishushenqi.util.adutil;

import android.content.Context;
import android.util.Log;

import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.httputils.ExecutorPool;
import com.sollalix.zhuishushenqi.model.MenuAd;
import com.sollalix.zhuishushenqi.util.MenuAdManager;

import java.util.List;

/**
 * Fetches the house adverts of the reader menu and the end page from the server in the
 * background and stores them in MenuAdManager, where the banners read them the next time.
 */
public final class AdLoader {
    private static final String TAG = "AdLoader";

    private AdLoader() {
    }

    public static void loadAds(Context context) {
        ExecutorPool.getWorkerPool().execute(new Runnable() {
            @Override
            public void run() {
                loadAdsNow();
            }
        });
    }

    /** The blocking part of loadAds: false when the server could not be read. */
    static boolean loadAdsNow() {
        try {
            ApiClient.init();
            List<MenuAd> ads = ApiClient.getService().getMenuAds();
            // A null list is still passed to updateAdverts; only the return value tells the caller
            // that nothing came back.
            MenuAdManager.getInstance().updateAdverts(ads);
            return ads != null;
        } catch (Exception e) {
            Log.w(TAG, "menu adverts not loaded: " + e);
            return false;
        }
    }
}
