/*
 * Gives the DaKang network a loadAd that never delivers an advert. It builds an advert for the
 * placement only to report two events on it, with an error logged between them. DaKangAdvert maps
 * the Advert fields onto the AdEventSource interface that AdvertEventReporter receives.
 */
package com.sollalix.zhuishushenqi.util.adutil;

import android.content.Context;
import android.text.TextUtils;

import com.sollalix.zhuishushenqi.advert.AdEventSource;
import com.sollalix.zhuishushenqi.advert.AdvertEventReporter;
import com.sollalix.zhuishushenqi.util.AppLog;

/**
 * The DaKang advert network, which has no service to ask: a request is recorded and then recorded
 * as failed, so the shelf keeps its own adverts.
 */
public final class DaKangAdverContainer extends AdvertContainer {
    private static final String TAG = "DaKangAdverContainer";

    @Override
    public void loadAd(Context context, String position) {
        // A null or empty placement reports nothing at all.
        if (TextUtils.isEmpty(position)) {
            return;
        }
        // The advert carries only its position and type, and its getPlaceID and getAdType are
        // derived from that position.
        DaKangAdvert advert = new DaKangAdvert();
        advert.setPosition(position);
        AdvertEventReporter.recordEvent(advert, 5);
        AppLog.error(TAG, "no DaKang advert for " + position);
        AdvertEventReporter.recordEvent(advert, 8);
    }

    /** An advert of the DaKang network (shown on the shelf with the red advert mark). */
    public static class DaKangAdvert extends BaseAdvert implements AdEventSource {
        public DaKangAdvert() {
            setType("DaKang");
        }

        /**
         * The placement doubles as the place id.
         */
        @Override
        public String getPlaceID() {
            return getPosition();
        }

        @Override
        public int getAdSourceType() {
            return 4;
        }

        @Override
        public int getAdType() {
            // Follows the shared table: position "bookshelf" reports AD_TYPE_SHELF (1), and an
            // unknown placement reports 0.
            return getAdvertType(getPosition());
        }

        @Override
        public String getFullImg() {
            return getImg();
        }
    }
}
