/*
 * Stores records keyed by a push id and offers lookup, listing and deletion, either by id or all
 * at once. getBookId converts a book id to a push id through AdvertHelper before it looks the
 * record up. getInstance hands out one lazily created shared instance.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.BaseDaoHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookUnSubRecord;
import com.android.zhuishushenqi.model.db.dbmodel.BookUnSubRecordDao;
import com.android.zhuishushenqi.module.advert.AdvertHelper;

import java.util.List;

public class BookUnSubRecordHelper extends BaseDaoHelper<BookUnSubRecord,BookUnSubRecordDao>{

    /**
     * Marked volatile so the double-checked locking in getInstance publishes a fully built
     * instance.
     */
    private static volatile BookUnSubRecordHelper sInstance;
    
    public BookUnSubRecordHelper() {
    }

    public static BookUnSubRecordHelper getInstance(){
        if (sInstance == null){
            synchronized (BookUnSubRecordHelper.class){
                if (sInstance == null){
                    sInstance = new BookUnSubRecordHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * A null id gives null with no query. Otherwise it returns the first matching row, or null
     * when there is none.
     */
    public BookUnSubRecord get(String id){
        if (id == null){
            return null;
        }
        List<BookUnSubRecord> unSubRecords = getDao().queryBuilder().where(BookUnSubRecordDao.Properties.PushId.eq(id)).list();
        if (!AdvertHelper.isEmpty(unSubRecords)){
            return unSubRecords.get(0);
        }
        return null;
    }

    public List<BookUnSubRecord> getAll(){
        return getDao().loadAll();
    }

    public void delete(String id){
        // Rows are removed in the database without detaching entities, so objects already loaded
        // are not dropped from the DAO's cache.
        getDao().queryBuilder().where(BookUnSubRecordDao.Properties.PushId.eq(id)).buildDelete().executeDeleteWithoutDetachingEntities();
    }
    public void deleteAll(){
        getDao().deleteAll();
    }

    /**
     * A row is added only when none exists for the id, so repeated calls keep one record. The id
     * is stored as given, without the AdvertHelper conversion that getBookId applies.
     */
    public void create(String bookId){
        BookUnSubRecord record = get(bookId);
        if (record == null){
            record = new BookUnSubRecord();
            record.pushId = bookId;
            save(record);
        }
    }

    public BookUnSubRecord getBookId(String bookId){
        return get(AdvertHelper.toPushId(bookId));
    }
}
