/*
 * Writes one wall-clock time, in milliseconds, under KEY_LAST_FINISH through AdvertHelper on the
 * SDK's context; this class only ever writes that value. The singleton holds no state, so release
 * only frees the instance.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.ad.display;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.ZSReaderSDK;

/**
 * Keeps when the reader's last full-screen ad (ReaderAdActivity) was closed, in the preferences,
 * so the spacing between such ads survives the reader being closed.
 */
public final class AdDisplayManager {
    private static final String KEY_LAST_FINISH = "reader_ad_display_finish";
    private static AdDisplayManager instance;

    private AdDisplayManager() {
    }

    public static synchronized AdDisplayManager getInstance() {
        if (instance == null) {
            instance = new AdDisplayManager();
        }
        return instance;
    }

    public static synchronized void release() {
        instance = null;
    }

    /** The full-screen ad was closed (its countdown ran out or it was skipped). */
    public final void onDisplayFinish() {
        // Each call overwrites the previous time.
        AdvertHelper.putLong(ZSReaderSDK.getInstance(), KEY_LAST_FINISH, System.currentTimeMillis());
    }
}
