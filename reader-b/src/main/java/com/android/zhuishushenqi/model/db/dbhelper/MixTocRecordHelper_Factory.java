/*
 * Builds a MixTocRecordHelper with its public constructor.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

public final class MixTocRecordHelper_Factory {
    public static MixTocRecordHelper newMixTocRecordHelper() {
        return new MixTocRecordHelper();
    }
}
