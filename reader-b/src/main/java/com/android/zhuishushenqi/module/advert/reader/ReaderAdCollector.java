/*
 * Collects successfully loaded native ads into the shared preload list of the ReaderAdManager it
 * was built with, so later chapter changes can reuse them.
 */
package com.android.zhuishushenqi.module.advert.reader;

import com.android.zhuishushenqi.module.advert.AdRequest;
import com.android.zhuishushenqi.module.advert.AdRequest.AdRequestListener;
import com.android.zhuishushenqi.module.advert.AdvertLoadCallback;
import com.android.zhuishushenqi.module.advert.NativeAd;

final class ReaderAdCollector implements AdRequestListener {
    private ReaderAdManager manager;

    ReaderAdCollector(ReaderAdManager readerAdManager) {
        this.manager = readerAdManager;
    }

    @Override
    public final void onRequestResult(AdRequest request, int resultCode) {
        // Only result code 0 counts as success; failed results, requests without a native ad and a
        // null list are ignored, and the manager is not notified.
        if (resultCode == 0 && request instanceof AdvertLoadCallback && this.manager.preloadedAds != null) {
            NativeAd ad = ((AdvertLoadCallback) request).getNativeAd();
            if (ad != null) {
                this.manager.preloadedAds.add(ad);
            }
        }

    }
}
