/*
 * Lazily created singleton that keeps no state. It forwards each book exposure unchanged to
 * ExposureTracker's singleton, so splash exposures land in the same collection as every other
 * exposure.
 */
package com.sollalix.zhuishushenqi.util;

import com.sollalix.zhuishushenqi.model.BookExposureBean;

/** Book exposures as the splash records them; they go with the others of ExposureTracker. */
public final class BookExposureManager {
    private static BookExposureManager instance;

    private BookExposureManager() {
    }

    public static synchronized BookExposureManager getInstance() {
        if (instance == null) {
            instance = new BookExposureManager();
        }
        return instance;
    }

    public void addExposure(BookExposureBean bean) {
        ExposureTracker.getInstance().addExposure(bean);
    }
}
