/*
 * Tracks book download tasks as BookDlRecord rows holding a book id, title, author, toc id, mode,
 * start, total, numeric status and created time. create inserts a row, while update and reset
 * rewrite an existing record and restamp created with the current time, which moves it to the end
 * of every list sorted by created. The status lists select fixed values 1, 2, 3 and 5, and reset
 * returns a record to 1, the value getAllPending reads.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.BaseDaoHelper;
import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookDlRecord;
import com.android.zhuishushenqi.model.db.dbmodel.BookDlRecordDao;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class BookDlRecordHelper extends BaseDaoHelper<BookDlRecord, BookDlRecordDao> {

    private volatile static BookDlRecordHelper sInstance;

    public static BookDlRecordHelper getInstance() {
        if (sInstance == null) {
            synchronized (BookDlRecordHelper.class) {
                if (sInstance == null) {
                    sInstance = new BookDlRecordHelper();
                }
            }
        }
        return sInstance;
    }

    @Inject
    public BookDlRecordHelper() {
    }

    @Override
    protected void initInject() {
        getObjectComponent().inject(this);
    }

    /**
     * Null id gives null; otherwise the first row for the book, matched on id alone, so when one
     * book has rows in several modes which one returns is not fixed.
     */
    public BookDlRecord get(String bookId) {
        if (bookId == null) {
            return null;
        }
        List<BookDlRecord> records = getDao().queryBuilder()
                                             .where(BookDlRecordDao.Properties.BookId.eq(bookId))
                                             .list();
        return AdvertHelper.isNullOrEmpty(records) ? null : records.get(0);
    }

    /**
     * Narrows the lookup to one mode, so a book can have one row per mode and each is found here.
     */
    public BookDlRecord get(String bookId, int mode) {
        if (bookId == null) {
            return null;
        }
        List<BookDlRecord> records = getDao().queryBuilder()
                                             .where(BookDlRecordDao.Properties.BookId.eq(bookId),
                                                     BookDlRecordDao.Properties.Mode.eq(mode))
                                             .list();
        return AdvertHelper.isNullOrEmpty(records) ? null : records.get(0);
    }

    /**
     * Every record, oldest created first.
     */
    public List<BookDlRecord> getAll() {
        return getDao().queryBuilder().orderAsc(BookDlRecordDao.Properties.Created).list();
    }

    /**
     * Status 2 only, with no sort, so the order is up to the database.
     */
    public List<BookDlRecord> getAllRun() {
        List<BookDlRecord> records = getDao().queryBuilder()
                                             .where(BookDlRecordDao.Properties.Status.eq(2))
                                             .list();
        return records;
    }

    /**
     * Status 1, oldest created first; because reset stamps the current time, a record reset now
     * comes after one created earlier, for example at 10:00 versus 09:00.
     */
    public List<BookDlRecord> getAllPending() {
        List<BookDlRecord> records = getDao().queryBuilder()
                                             .where(BookDlRecordDao.Properties.Status.eq(1))
                                             .orderAsc(BookDlRecordDao.Properties.Created)
                                             .list();
        return records;
    }

    /**
     * Status 5, oldest created first, same ordering rule as getAllPending.
     */
    public List<BookDlRecord> getAllPrepareAsc() {
        List<BookDlRecord> records = getDao().queryBuilder().where(BookDlRecordDao.Properties.Status.eq(5))
                                             .orderAsc(BookDlRecordDao .Properties.Created)
                                             .list();
        return records;
    }

    /**
     * Status 3 only, unsorted.
     */
    public List<BookDlRecord> getAllPause() {
        return getDao().queryBuilder().where(BookDlRecordDao.Properties.Status.eq(3)).list();
    }

    /**
     * Removes the book's rows in every mode; unlike get there is no null check, and entities
     * already loaded stay attached to the session.
     */
    public void delete(String bookId) {
        getDao().queryBuilder()
                .where(BookDlRecordDao.Properties.BookId.eq(bookId))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    /**
     * Created is set to now, so the new record sorts last among those listed by created.
     */
    public void create(String bookId, String bookTitle, String author, String tocId, int mode, int start, int total, int status) {
        BookDlRecord record = new BookDlRecord();
        record.setBookId(bookId);
        record.setBookTitle(bookTitle);
        record.setAuthor(author);
        record.setTocId(tocId);
        record.setMode(mode);
        record.setStart(start);
        record.setTotal(total);
        record.setStatus(status);
        record.setCreated(new Date());
        save(record);
    }

    /**
     * Id, title and author stay as they are; the single-argument update, not defined in this
     * class, writes the changed record back, so the record must already be stored.
     */
    public void update(BookDlRecord record, String tocId, int mode, int start, int total, int status) {
        record.setTocId(tocId);
        record.setMode(mode);
        record.setStart(start);
        record.setTotal(total);
        record.setStatus(status);
        record.setCreated(new Date());
        update(record);
    }

    /**
     * Keeps toc id and mode, sets new bounds, and puts the record back to status 1 with a fresh
     * created time, so getAllPending lists it after older pending records.
     */
    public void reset(BookDlRecord record, int start, int total) {
        record.setStart(start);
        record.setTotal(total);
        record.setStatus(1);
        record.setCreated(new Date());
        update(record);
    }
}
