/*
 * Keeps the records of books subscribed for update notices through the session's BookSubRecordDao.
 * getInstance lazily builds one shared helper with double-checked locking on a volatile field,
 * while the injectable constructor lets the component make other instances. initInject passes the
 * helper to the object component, and getDao reads its DAO from mDbHelper's session. Lookup and
 * delete both filter on the book id.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.BaseDaoHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookSubRecord;
import com.android.zhuishushenqi.model.db.dbmodel.BookSubRecordDao;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * Books whose update notices the user subscribed.
 */
public class BookSubRecordHelper extends BaseDaoHelper<BookSubRecord, BookSubRecordDao> {

    private volatile static BookSubRecordHelper sInstance;

    public static BookSubRecordHelper getInstance() {
        if (sInstance == null) {
            synchronized (BookSubRecordHelper.class) {
                if (sInstance == null) {
                    sInstance = new BookSubRecordHelper();
                }
            }
        }
        return sInstance;
    }

    @Inject
    public BookSubRecordHelper() {
    }

    @Override
    protected void initInject() {
        getObjectComponent().inject(this);
    }

    @Override
    protected BookSubRecordDao getDao() {
        return mDbHelper.getSession().getBookSubRecordDao();
    }

    /** The book id when the book is subscribed for update notices, else null. */
    public String getBookId(String bookId) {
        // With several matching rows, the first row's id is returned.
        List<BookSubRecord> list = getDao().queryBuilder().where(BookSubRecordDao.Properties.BookId.eq(bookId)).list();
        return list.isEmpty() ? null : list.get(0).getBookId();
    }

    /** Forgets the book's subscription. */
    public void delete(String bookId) {
        // Removes every row with that id in one delete statement, without detaching entities
        // already loaded into the session.
        getDao().queryBuilder().where(BookSubRecordDao.Properties.BookId.eq(bookId)).buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }
}
