/*
 * Builds a BookRecordV3Helper with its public constructor, separate from the getInstance instance.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

public final class BookRecordV3Helper_Factory {
    public static BookRecordV3Helper newBookRecordV3Helper() {
        return new BookRecordV3Helper();
    }
}
