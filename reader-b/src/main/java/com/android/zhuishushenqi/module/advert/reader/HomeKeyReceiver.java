/*
 * Bridges key events into ad tracking: ReaderAdTracker.start builds this callback with itself as
 * owner and registers it on a HomeKeyListener, so both keys log under the tracker's tag and call
 * its flush.
 */
package com.android.zhuishushenqi.module.advert.reader;

import com.sollalix.zhuishushenqi.HomeKeyListener;
import com.sollalix.zhuishushenqi.util.AppLog;

/**
 * Flushes the tracker's events when home or recent apps is pressed.
 */
final class HomeKeyReceiver implements HomeKeyListener.HomeKeyCallback {

    /**
     * Set only in the constructor, and a null tracker would make both callbacks throw.
     */
    private ReaderAdTracker owner;

    HomeKeyReceiver(ReaderAdTracker readerAdTracker) {
        this.owner = readerAdTracker;
    }

    @Override
    public final void onHomePressed() {
        AppLog.info(ReaderAdTracker.TAG, "onHomePressed");
        this.owner.flush();
    }

    @Override
    public final void onRecentApps() {
        AppLog.info(ReaderAdTracker.TAG, "onHomeLongPressed");
        this.owner.flush();
    }
}
