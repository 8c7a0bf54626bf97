/*
 * Keeps a per-book visit count in the database. get returns the stored row for a book, or a new
 * unsaved record when there is none, and updateCount writes a count only when it is higher than
 * the stored one. The DAO comes from the injected database helper's session, and getInstance hands
 * out one lazily created shared instance.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.BaseDaoHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookTopicEnterRecord;
import com.android.zhuishushenqi.model.db.dbmodel.BookTopicEnterRecordDao;

import java.util.List;

import javax.inject.Inject;

public class BookTopicEnterRecordHelper extends BaseDaoHelper<BookTopicEnterRecord,BookTopicEnterRecordDao>{

    /**
     * Marked volatile so the double-checked locking in getInstance gives other threads a fully
     * built instance.
     */
    private static volatile BookTopicEnterRecordHelper sInstance;
    @Inject
    public BookTopicEnterRecordHelper() {
    }

    public static BookTopicEnterRecordHelper getInstance(){
        if (sInstance == null){
            synchronized (BookTopicEnterRecordHelper.class){
                if (sInstance == null){
                    sInstance = new BookTopicEnterRecordHelper();
                }
            }
        }
        return sInstance;
    }

    @Override
    protected void initInject() {
        getObjectComponent().inject(this);
    }

    @Override
    protected BookTopicEnterRecordDao getDao() {
        return mDbHelper.getSession().getBookTopicEnterRecordDao();
    }


    /**
     * A null id gives null with no query. Otherwise the result is never null: it is the first
     * matching row, or a new record for the id that has not been saved.
     */
    public BookTopicEnterRecord get(String bookId){
        if (bookId == null){
            return null;
        }
        List<BookTopicEnterRecord> recordList = getDao()
                .queryBuilder()
                .where(BookTopicEnterRecordDao.Properties.Book_id.eq(bookId))
                .list();
        if (recordList != null && !recordList.isEmpty()){
            return recordList.get(0);
        }
        return new BookTopicEnterRecord(bookId);
    }

    /**
     * Example: with a stored count of 3, a count of 5 is saved, while 3 or 2 is ignored. A count
     * of 0 returns before any query runs.
     */
    public void updateCount(String bookId,int count){
       if (count == 0){
           return;
       }
       BookTopicEnterRecord last = get(bookId);
        if (last == null || count <= last.getVisitCount()){
            return;
        }
       last.setVisitCount(count);
       // insertOrReplace covers both cases: a new record built by get is inserted, and an existing
       // row is overwritten.
       getDao().insertOrReplace(last);
    }

}
