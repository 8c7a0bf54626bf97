/*
 * Records, per book, the latest shelf change and its sync state as an int type code.
 * updateOrCreate looks a book up with get, then rewrites its user, type and time. find then lists
 * a user's books by type code. The type codes come from getTypeId, so the stored numbers depend on
 * the BookModifyType constant order. getInstance gives a shared helper, and initInject must fill
 * mDbHelper before getDao is used.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.BaseDaoHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookSyncRecord;
import com.android.zhuishushenqi.model.db.dbmodel.BookSyncRecordDao;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * Shelf changes and their sync state, one a book.
 */
public class BookSyncRecordHelper extends BaseDaoHelper<BookSyncRecord, BookSyncRecordDao> {

    private volatile static BookSyncRecordHelper sInstance;

    public static BookSyncRecordHelper getInstance() {
        if (sInstance == null) {
            synchronized (BookSyncRecordHelper.class) {
                if (sInstance == null) {
                    sInstance = new BookSyncRecordHelper();
                }
            }
        }
        return sInstance;
    }

    @Inject
    public BookSyncRecordHelper() {
    }

    @Override
    protected void initInject() {
        getObjectComponent().inject(this);
    }

    @Override
    protected BookSyncRecordDao getDao() {
        return mDbHelper.getSession().getBookSyncRecordDao();
    }

    /** Kinds of shelf change waiting for, or done by, the sync with the server. */
    public enum BookModifyType {
        /**
         * The ordinals are the values stored in the Type column, so reordering or inserting
         * constants changes the meaning of rows already saved.
         */
        SHELF_ADD, SHELF_REMOVE, FEED_ADD, FEED_REMOVE, SYNC_SUCCESS
    }

    public static int getTypeId(BookModifyType type) {
        // Worked values: SHELF_ADD gives 0, FEED_REMOVE gives 3 and SYNC_SUCCESS gives 4.
        return type.ordinal();
    }

    public BookSyncRecord get(String bookId) {
        // Matches on book id only and takes the first row if there are several; returns null when
        // there is none.
        List<BookSyncRecord> list = getDao().queryBuilder().where(BookSyncRecordDao.Properties.BookId.eq(bookId)).list();
        return list.isEmpty() ? null : list.get(0);
    }

    public List<BookSyncRecord> find(String userId, int type) {
        // Both conditions must hold. For example, userId "u" with type 0 lists that user's books
        // whose last change is SHELF_ADD.
        return getDao().queryBuilder().where(BookSyncRecordDao.Properties.UserId.eq(userId), BookSyncRecordDao.Properties.Type.eq(type)).list();
    }

    public void updateOrCreate(String userId, String bookId, int type) {
        // The lookup ignores the user, so an existing row for the book is reused even if it was
        // saved for another user, and its userId is overwritten below.
        BookSyncRecord record = get(bookId);
        if (record == null) {
            record = new BookSyncRecord();
            record.setBookId(bookId);
        }
        record.setUserId(userId);
        record.setType(type);
        // The modify time is reset to now on every call, whether the row is new or not.
        record.setModifyTime(new Date());
        // insertOrReplace either adds the new row or overwrites the loaded one, so each call
        // leaves one current row for the book.
        getDao().insertOrReplace(record);
    }
}
