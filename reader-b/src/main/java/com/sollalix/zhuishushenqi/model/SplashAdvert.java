/*
 * Pairs a stored splash record with its loaded picture so the pair can be handed on as one advert.
 * The record and the bitmap are set separately. Only the place id depends on the record, while the
 * source and type are fixed.
 */
package com.sollalix.zhuishushenqi.model;

import android.graphics.Bitmap;

import com.android.zhuishushenqi.model.db.dbmodel.SplashRecord;
import com.sollalix.zhuishushenqi.advert.AdEventSource;

/**
 * A house splash picked for showing: its stored record and the picture loaded from the cache. As an
 * advert event source it is a house advert (source 0) of the splash kind (type 8) placed by its id.
 */
public class SplashAdvert implements AdEventSource {
    private SplashRecord splashRecord;
    /**
     * Set apart from the record, and nothing keeps the two in step. It stays null until setBitmap
     * is called.
     */
    private Bitmap bitmap;

    public SplashRecord getSplashRecord() {
        return splashRecord;
    }

    public void setSplashRecord(SplashRecord splashRecord) {
        this.splashRecord = splashRecord;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public String getPlaceID() {
        // Returns null while no record is set, so anything reading the place id must allow for
        // null.
        return splashRecord == null ? null : splashRecord.splashId;
    }

    @Override
    public int getAdSourceType() {
        return 0;
    }

    @Override
    public int getAdType() {
        return 8;
    }
}
