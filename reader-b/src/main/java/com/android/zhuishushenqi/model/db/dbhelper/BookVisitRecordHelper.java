/*
 * Gives access to the visit record table through a DAO taken from the injected database helper's
 * session. getInstance hands out one lazily created shared instance, and reads and writes use the
 * inherited base helper methods.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.BaseDaoHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookVisitRecord;
import com.android.zhuishushenqi.model.db.dbmodel.BookVisitRecordDao;

import javax.inject.Inject;

public class BookVisitRecordHelper extends BaseDaoHelper<BookVisitRecord,BookVisitRecordDao>{

    /**
     * Marked volatile so the double-checked locking in getInstance publishes a fully built
     * instance.
     */
    private static volatile BookVisitRecordHelper sInstance;
    @Inject
    public BookVisitRecordHelper() {
    }
    public static BookVisitRecordHelper getInstance(){
        if (sInstance == null){
            synchronized (BookVisitRecordHelper.class){
                if (sInstance == null){
                    sInstance = new BookVisitRecordHelper();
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
    protected BookVisitRecordDao getDao() {
        return mDbHelper.getSession().getBookVisitRecordDao();
    }

}
