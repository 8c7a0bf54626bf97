/*
 * Builds NativeAd records that carry only an advert's source type, pattern type and place id, so
 * the advert log can keep what was acted on without holding the live advert.
 */
package com.android.zhuishushenqi.module.advert;

import android.app.Activity;
import android.view.View;

/**
 * What the reader's advert log keeps of the last advert a user acted on: its source, pattern and
 * place, without the advert itself.
 */
public class RecordAd extends NativeAd {

    /**
     * Sets just these three fields; title, image and the other NativeAd data are left unset.
     */
    public static RecordAd createRecordAd(int adSourceType, int adPatternType, String placeId) {
        RecordAd recordAd = new RecordAd();
        recordAd.setAdSourceType(adSourceType);
        recordAd.setAdPatternType(adPatternType);
        recordAd.setPlaceId(placeId);
        return recordAd;
    }

    /** A record is never shown, so there is nothing to click. */
    @Override
    public void processClick(Activity activity, View view) {
    }
}
