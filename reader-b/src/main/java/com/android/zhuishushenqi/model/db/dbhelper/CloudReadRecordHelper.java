/*
 * Stores reading-position records keyed by book id, each holding a table-of-contents id and name,
 * a read title, bookOrder, wordIndex and an update time string. get returns the first row for a
 * book, deleteByBookId removes all of a book's rows, and create builds a record and passes it to
 * the inherited save. getInstance hands out one lazily created shared instance.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.BaseDaoHelper;
import com.android.zhuishushenqi.model.db.dbmodel.CloudReadRecord;
import com.android.zhuishushenqi.model.db.dbmodel.CloudReadRecordDao;
import com.android.zhuishushenqi.module.advert.AdvertHelper;

import java.util.List;

import javax.inject.Inject;

public class CloudReadRecordHelper extends BaseDaoHelper<CloudReadRecord,CloudReadRecordDao>{
    /**
     * Marked volatile so the double-checked locking in getInstance publishes a fully built
     * instance.
     */
    private static volatile CloudReadRecordHelper sInstance;

    @Inject
    public CloudReadRecordHelper() {
    }
    public static CloudReadRecordHelper getInstance(){
        if (sInstance == null){
            synchronized (BookSyncRecordHelper.class){
                if (sInstance == null){
                    sInstance = new CloudReadRecordHelper();
                }
            }
        }
        return sInstance;
    }

    @Override
    protected void initInject() {
        getObjectComponent().inject(this);
    }

    /**
     * Returns the first row in query order, or null when no row has this book id.
     */
    public CloudReadRecord get(String key){
         List<CloudReadRecord> cloudReadRecords =  getDao().queryBuilder().where(CloudReadRecordDao.Properties.BookId.eq(key)).list();
         return AdvertHelper.isEmpty(cloudReadRecords)? null:cloudReadRecords.get(0);
    }

    public void deleteByBookId(String bookId){
        // Removes every row for the book in the database, without detaching objects that are
        // already loaded.
        getDao().queryBuilder().where(CloudReadRecordDao.Properties.BookId.eq(bookId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Does not look for an existing row with the same book id first. When several rows share an
     * id, get returns whichever comes first.
     */
    public void create(String bookId,String tocId,String tocName ,String readTitle,int bookOrder,int wordIndex,String upDateTime){
         CloudReadRecord cloudReadRecord = new CloudReadRecord();
         cloudReadRecord.setBookId(bookId);
         cloudReadRecord.setTocId(tocId);
         cloudReadRecord.setTocName(tocName);
         cloudReadRecord.setReadTitle(readTitle);
         cloudReadRecord.setBookOrder(bookOrder);
         cloudReadRecord.setWordIndex(wordIndex);
         cloudReadRecord.setUpDateTime(upDateTime);
         save(cloudReadRecord);

    }

}
