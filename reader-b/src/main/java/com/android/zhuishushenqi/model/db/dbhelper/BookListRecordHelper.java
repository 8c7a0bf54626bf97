/*
 * Records which book list ids are saved, optionally per user, in a greenDAO table. add writes or
 * overwrites a row, delete clears rows by list id for all users, and the two queries look up rows
 * by list id or by user. Every call goes through getDao, so the injected mDbHelper must be
 * present.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.BaseDaoHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookListRecord;
import com.android.zhuishushenqi.model.db.dbmodel.BookListRecordDao;

import java.util.List;

import javax.inject.Inject;

@Deprecated
public class BookListRecordHelper extends BaseDaoHelper<BookListRecord, BookListRecordDao> {

    private static volatile BookListRecordHelper sInstance;

    public static BookListRecordHelper getInstance() {
        if (sInstance == null) {
            synchronized (BookListRecordHelper.class) {
                if (sInstance == null) {
                    sInstance = new BookListRecordHelper();
                }
            }
        }
        return sInstance;
    }

    @Inject
    public BookListRecordHelper() {
    }

    @Override
 protected void initInject() {
        getObjectComponent().inject(this);
    }

    @Override
    protected BookListRecordDao getDao() {
        return mDbHelper.getSession().getBookListRecordDao();
    }

    /**
     * 添加
     */
    public void add(String id, String userId) {
        BookListRecord bookListRecord = new BookListRecord(id, userId);
        // insertOrReplace overwrites a row with the same primary key instead of failing on the
        // duplicate.
        getDao().insertOrReplace(bookListRecord);
    }

    /**
     * 删除
     */
    public void delete(String id) {
        // Removes every row for this list id, whichever user owns it.
        getDao().queryBuilder().where(BookListRecordDao.Properties.BooklistId.eq(id)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public boolean hasBooklistId(String id) {
        // Only rows with a non-null user id count, so a record added with a null user id gives
        // false.
        return getDao().queryBuilder().where(BookListRecordDao.Properties.BooklistId.eq(id), BookListRecordDao.Properties.UserId.isNotNull()).count() > 0;
    }

    public List<BookListRecord> findBooklistById(String userId) {
        // Filters on the user id column. If nothing matches, the result is an empty list.
        return getDao().queryBuilder().where(BookListRecordDao.Properties.UserId.eq(userId)).list();
    }

}
