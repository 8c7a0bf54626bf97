package com.sollalix.zhuishushenqi.advert;

/** Advert statistics as the splash records them; kept with the other advert events. */
public final class AdvertStats {
    private AdvertStats() {
    }

    /** Records one event (1 shown, 2 clicked) of the advert. */
    public static void report(AdEventSource advert, int eventType) {
        AdvertEventReporter.recordEvent(advert, eventType);
    }
}
