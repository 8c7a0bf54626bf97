/*
 * Keeps click records for books, each holding a book id, a day string and a sent flag. Queries
 * match the book id, optionally together with the day, by exact string equality. create fills a
 * record and saves it through the inherited save, and deleteByBookId removes all of a book's
 * records while swallowing any exception.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import android.database.sqlite.SQLiteFullException;

import com.android.zhuishushenqi.base.BaseDaoHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookClickRecord;
import com.android.zhuishushenqi.model.db.dbmodel.BookClickRecordDao;

import java.util.List;

import javax.inject.Inject;

public class BookClickRecordHelper extends BaseDaoHelper<BookClickRecord, BookClickRecordDao> {

    private volatile static BookClickRecordHelper sInstance;

    public static BookClickRecordHelper getInstance() {
        if (sInstance == null) {
            synchronized (BookClickRecordHelper.class) {
                if (sInstance == null) {
                    sInstance = new BookClickRecordHelper();
                }
            }
        }
        return sInstance;
    }

    @Inject
    public BookClickRecordHelper() {
    }

    @Override
    protected void initInject() {
        getObjectComponent().inject(this);
    }

    @Override
    protected BookClickRecordDao getDao() {
        return mDbHelper.getSession().getBookClickRecordDao();
    }

    /**
     * A null argument gives null, not an empty list, so callers must check for null as well as for
     * emptiness; both columns must match exactly.
     */
    public List<BookClickRecord> getBookClickRecords(String book_id, String today_time) {
        if (book_id == null
                || today_time == null)
            return null;
        return getDao().queryBuilder()
                .where(BookClickRecordDao.Properties.Book_id.eq(book_id)
                        , BookClickRecordDao.Properties.Today_time.eq(today_time))
                .list();
    }

    /**
     * Same null rule as above; otherwise every record of the book for all days.
     */
    public List<BookClickRecord> getBookClickRecords(String book_id) {
        if (book_id == null)
            return null;
        List<BookClickRecord> bookPageRecords = getDao().queryBuilder()
                .where(BookClickRecordDao.Properties.Book_id.eq(book_id))
                .list();
        return bookPageRecords;
    }

    /**
     * The null check sits inside the try, and both catch branches only print, so this method never
     * throws to its caller.
     */
    public void deleteByBookId(String book_id) {
        try {
            if (book_id == null) return;
            getDao().queryBuilder().where(BookClickRecordDao.Properties.Book_id.eq(book_id))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
        } catch (SQLiteFullException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fields are assigned directly, then the record is saved and the same object is returned, so
     * the caller holds the saved entity.
     */
    public BookClickRecord create(String book_id, String today_time, boolean send_status) {
        BookClickRecord record = new BookClickRecord();
        record.book_id = book_id;
        record.today_time = today_time;
        record.send_status = send_status;
        save(record);
        return record;
    }
}
