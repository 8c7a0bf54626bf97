/*
 * Builds a BookSubRecordHelper with its public constructor, separate from the getInstance
 * instance.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

public final class BookSubRecordHelper_Factory {
    public static BookSubRecordHelper newBookSubRecordHelper() {
        return new BookSubRecordHelper();
    }
}
