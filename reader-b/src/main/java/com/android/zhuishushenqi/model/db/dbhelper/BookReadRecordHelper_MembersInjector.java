/*
 * Static setters that store each table helper into the matching field of a BookReadRecordHelper.
 * Direct field writes need the same package, because those fields are package-private. Each method
 * only assigns the reference it is given, so a null is stored as is and a second call for the same
 * field replaces the first.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

/**
 * Sets the table helpers a BookReadRecordHelper works with; its fields are package-private, so
 * this injector sits in the helper's package.
 */
public final class BookReadRecordHelper_MembersInjector {
    /**
     * Private and empty, because the class holds only static methods.
     */
    private BookReadRecordHelper_MembersInjector() {
    }

    public static void injectMTocReadRecordHelper(BookReadRecordHelper instance, TocReadRecordHelper helper) {
        instance.mTocReadRecordHelper = helper;
    }

    public static void injectMMixTocRecordHelper(BookReadRecordHelper instance, MixTocRecordHelper helper) {
        instance.mMixTocRecordHelper = helper;
    }

    public static void injectMBookRecordV3Helper(BookReadRecordHelper instance, BookRecordV3Helper helper) {
        instance.mBookRecordV3Helper = helper;
    }

    public static void injectMSoundRecordHelper(BookReadRecordHelper instance, SoundRecordHelper helper) {
        instance.mSoundRecordHelper = helper;
    }

    public static void injectMBookDlRecordHelper(BookReadRecordHelper instance, BookDlRecordHelper helper) {
        instance.mBookDlRecordHelper = helper;
    }

    public static void injectMCloudReadRecordHelper(BookReadRecordHelper instance, CloudReadRecordHelper helper) {
        instance.mCloudReadRecordHelper = helper;
    }
}
