/*
 * A static-only holder that is never instantiated; its one method takes the orientation default
 * from AdvertHelper.isLandscape rather than from a constant.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.callback;

import com.android.zhuishushenqi.module.advert.AdvertHelper;

/**
 * Defaults of reader settings that have not been saved yet.
 */
public final class ReaderDefaults {

    private ReaderDefaults() {
    }

    /** Landscape when nothing was saved under new_reader_orientation: the reader's own setting. */
    public static boolean getDefaultOrientation() {
        return AdvertHelper.isLandscape();
    }
}
