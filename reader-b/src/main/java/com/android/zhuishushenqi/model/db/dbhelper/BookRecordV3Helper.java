/*
 * Keeps one BookRecordV3 row per book, keyed by the book id, through the greenDAO session of the
 * injected mDbHelper. initInject asks the object component to fill this helper's fields, and
 * getDao depends on mDbHelper being set that way. getInstance hands out one lazily built shared
 * helper, while the public @Inject constructor also lets the component create separate ones.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.BaseDaoHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookRecordV3;
import com.android.zhuishushenqi.model.db.dbmodel.BookRecordV3Dao;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * Shelf records of the version-3 sync, one a book.
 */
public class BookRecordV3Helper extends BaseDaoHelper<BookRecordV3, BookRecordV3Dao> {

    /**
     * volatile, so a thread that sees a non-null value also sees a fully constructed helper under
     * double-checked locking.
     */
    private volatile static BookRecordV3Helper sInstance;

    public static BookRecordV3Helper getInstance() {
        // The outer check skips locking once the helper exists. The inner check, under the class
        // lock, stops two racing threads from each creating one.
        if (sInstance == null) {
            synchronized (BookRecordV3Helper.class) {
                if (sInstance == null) {
                    sInstance = new BookRecordV3Helper();
                }
            }
        }
        return sInstance;
    }

    @Inject
    public BookRecordV3Helper() {
    }

    @Override
    protected void initInject() {
        getObjectComponent().inject(this);
    }

    @Override
    protected BookRecordV3Dao getDao() {
        return mDbHelper.getSession().getBookRecordV3Dao();
    }

    /** The shelf record of a book, or null. */
    public BookRecordV3 get(String bookId) {
        // load looks up by primary key, so the book id is the key; no match gives null.
        return getDao().load(bookId);
    }

    public BookRecordV3 create(String userId, String bookId, Date updated, Date recordUpdated, String type, Date modifyTime) {
        // Argument order differs from this method's own: the entity constructor takes bookId
        // before userId.
        BookRecordV3 record = new BookRecordV3(bookId, userId, updated, recordUpdated, type, modifyTime);
        // insertOrReplace overwrites any existing record for the same book id, so this doubles as
        // an update.
        getDao().insertOrReplace(record);
        return record;
    }

    public void deleteRecord(String bookId) {
        // Deleting a book id with no record changes no row.
        getDao().deleteByKey(bookId);
    }
}
