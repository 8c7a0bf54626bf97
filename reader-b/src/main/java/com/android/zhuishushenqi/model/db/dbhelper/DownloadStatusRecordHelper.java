/*
 * Keeps one progress record per cartoon download, keyed in practice by toc id. get returns the
 * existing record or inserts an empty one, and callers pass that object to the update methods.
 * Each update method sets fields on the object it is given and saves the whole entity with
 * insertOrReplace, so every change made to that object is persisted, not only the fields named.
 * initInject must fill mDbHelper before getDao, and getInstance gives a shared helper.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.BaseDaoHelper;
import com.android.zhuishushenqi.model.db.dbmodel.DownloadStatusRecord;
import com.android.zhuishushenqi.model.db.dbmodel.DownloadStatusRecordDao;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * Progress of a cartoon download.
 */
public class DownloadStatusRecordHelper extends BaseDaoHelper<DownloadStatusRecord, DownloadStatusRecordDao> {

    private volatile static DownloadStatusRecordHelper sInstance;

    public static DownloadStatusRecordHelper getInstance() {
        if (sInstance == null) {
            synchronized (DownloadStatusRecordHelper.class) {
                if (sInstance == null) {
                    sInstance = new DownloadStatusRecordHelper();
                }
            }
        }
        return sInstance;
    }

    @Inject
    public DownloadStatusRecordHelper() {
    }

    @Override
    protected void initInject() {
        getObjectComponent().inject(this);
    }

    @Override
    protected DownloadStatusRecordDao getDao() {
        return mDbHelper.getSession().getDownloadStatusRecordDao();
    }

    /** The status record of a download, created when there is none. */
    public DownloadStatusRecord get(String tocId) {
        // Takes the first row for the toc id when several exist.
        List<DownloadStatusRecord> list = getDao().queryBuilder().where(DownloadStatusRecordDao.Properties.TocId.eq(tocId)).list();
        if (!list.isEmpty()) {
            return list.get(0);
        }
        // A new record has only its toc id set; every other field keeps its Java default.
        DownloadStatusRecord record = new DownloadStatusRecord();
        record.setTocId(tocId);
        // insert is used because the query just found no row. It also fills in the generated key,
        // so later insertOrReplace calls on this object update the same row.
        getDao().insert(record);
        return record;
    }

    /**
     * Sets all five counters at once on the caller's object. For example, (40, 120, 3, 2, 7)
     * stores 40 pages downloaded out of 120, with chapter index 2.
     */
    public void updateDownloadStatus(DownloadStatusRecord record, int totalDownPageCnt, int totalChapterPage, int curDownloadCnt, int curChapterIdx, int curChapterCounter) {
        record.setTotalDownPageCnt(totalDownPageCnt);
        record.setTotalChapterPage(totalChapterPage);
        record.setCurDownloadCnt(curDownloadCnt);
        record.setCurChapterIdx(curChapterIdx);
        record.setCurChapterCounter(curChapterCounter);
        // insertOrReplace writes every column of the entity, including fields changed on the
        // object outside this method.
        getDao().insertOrReplace(record);
    }

    /**
     * Changes only the current download count, then saves the whole record.
     */
    public void updateCurDownloadCnt(DownloadStatusRecord record, int curDownloadCnt) {
        record.setCurDownloadCnt(curDownloadCnt);
        getDao().insertOrReplace(record);
    }

    /**
     * Changes only the total downloaded page count, then saves the whole record.
     */
    public void updateTotalDownPageCnt(DownloadStatusRecord record, int totalDownPageCnt) {
        record.setTotalDownPageCnt(totalDownPageCnt);
        getDao().insertOrReplace(record);
    }

    /**
     * Changes only the total chapter page count, then saves the whole record.
     */
    public void updateTotalChapterPage(DownloadStatusRecord record, int totalChapterPage) {
        record.setTotalChapterPage(totalChapterPage);
        getDao().insertOrReplace(record);
    }

    /**
     * Sets the download status, the current count and the picture byte size together, then saves
     * the whole record.
     */
    public void updatePictureDownloadSize(DownloadStatusRecord record, int downloadStatus, int curDownloadCnt, long size) {
        record.setDownloadStatus(downloadStatus);
        record.setCurDownloadCnt(curDownloadCnt);
        record.setPictureDownloadSize(size);
        getDao().insertOrReplace(record);
    }
}
