/*
 * Records which chapters have been read, each with a millisecond timestamp, and answers whether a
 * chapter has been read. deleteReadRecord clears the whole table once its oldest entry is more
 * than 90 days old. getInstance hands out one lazily created shared instance.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.BaseDaoHelper;
import com.android.zhuishushenqi.model.db.dbmodel.CoinReadChapterRecord;
import com.android.zhuishushenqi.model.db.dbmodel.CoinReadChapterRecordDao;
import com.android.zhuishushenqi.module.advert.AdvertHelper;

import java.util.List;

import javax.inject.Inject;

public class CoinReadChapterRecordHelper extends BaseDaoHelper<CoinReadChapterRecord,CoinReadChapterRecordDao> {
    private static final String LAST_CLEAR_TIME = "last_clear_time";
    private static volatile CoinReadChapterRecordHelper sInstance;
    /**
     * Equals 90 days in milliseconds: 1000 × 60 × 60 × 24 × 90 = 7,776,000,000. The 1000L literal
     * makes the product a long, because the value does not fit in an int.
     */
    private static final long CLEAR_DURATION = 1000L * 60 * 60 * 24 * 90;
    @Inject
    public CoinReadChapterRecordHelper() {
    }
    public static CoinReadChapterRecordHelper getInstance(){
        if (sInstance == null){
            synchronized (CoinReadChapterRecordHelper.class){
                if (sInstance == null){
                    sInstance = new CoinReadChapterRecordHelper();
                }

            }
        }
        return sInstance;
    }

    @Override
    protected void initInject() {
        getObjectComponent().inject(this);
    }

    public void addCoinReadChapter(String chapterId){
        // Stamps the record with the current wall-clock time in milliseconds, which
        // deleteReadRecord later compares against.
        CoinReadChapterRecord record = new CoinReadChapterRecord(chapterId,System.currentTimeMillis());
        save(record);
    }


    public boolean hasRead(String chapterId){
         // Runs a count query rather than loading rows. The result is true when at least one row
         // has the chapter id.
         return getDao().queryBuilder().where(CoinReadChapterRecordDao.Properties.ChapterId.eq(chapterId)).count() > 0L;
    }

    public void deleteReadRecord(){
        // Sorting by timestamp in ascending order puts the oldest record at index 0, which is the
        // only record inspected.
        List<CoinReadChapterRecord> recordList = getDao().queryBuilder().orderAsc(CoinReadChapterRecordDao.Properties.ReadTimeSTamp).list();
        if (AdvertHelper.isEmpty(recordList)){
            return;
        }
        CoinReadChapterRecord record = recordList.get(0);
        if (record == null){
            return;
        }
        long time = record.getReadTimeSTamp();
        // Example: an oldest read 100 days ago gives a difference of 8,640,000,000 ms, which is
        // more than 7,776,000,000, so every record is deleted, including recent ones. At exactly
        // 90 days nothing is deleted.
        if (System.currentTimeMillis() - time > CLEAR_DURATION){
            getDao().deleteAll();
        }
    }

}
