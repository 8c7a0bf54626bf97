/*
 * Tracks download status for chapters grouped by tocId in the DownloadChapterInfo table. Rows are
 * written in bulk or singly with insert-or-replace. Their ChapterDnldStatus string is then changed
 * with raw UPDATE statements, either for one chapter or for every matching chapter of a tocId.
 * Queries return all chapters of a tocId or only those with a given status.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.BaseDbHelper;
import com.android.zhuishushenqi.model.db.dbmodel.DownloadChapterInfo;
import com.android.zhuishushenqi.model.db.dbmodel.DownloadChapterInfoDao;

import java.util.List;

import javax.inject.Inject;

public class DownloadChapterInfoHelper extends BaseDbHelper<DownloadChapterInfo, DownloadChapterInfoDao> {

    private static volatile DownloadChapterInfoHelper sInstance;

    public static DownloadChapterInfoHelper getInstance() {
        if (sInstance == null) {
            synchronized (DownloadChapterInfoHelper.class) {
                if (sInstance == null) {
                    sInstance = new DownloadChapterInfoHelper();
                }
            }
        }
        return sInstance;
    }

    @Inject
    public DownloadChapterInfoHelper() {
    }

    @Override
    protected void initInject() {
        getObjectComponent().inject(this);
    }

    @Override
    protected DownloadChapterInfoDao getDao() {
        return mDbHelper.getSession().getDownloadChapterInfoDao();
    }

    //清空
    public void delete(String tocId) {
        getDao().queryBuilder().where(DownloadChapterInfoDao.Properties.TocId.eq(tocId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    //查询
    public List<DownloadChapterInfo> query(String tocId) {
        return getDao().queryBuilder().where(DownloadChapterInfoDao.Properties.TocId.eq(tocId)).list();
    }

    //查询
    public List<DownloadChapterInfo> query(String tocId, String status) {
        // Both conditions must hold, because the where clauses are joined with AND.
        return getDao().queryBuilder().where(DownloadChapterInfoDao.Properties.TocId.eq(tocId), DownloadChapterInfoDao.Properties.ChapterDnldStatus.eq(status)).list();
    }

    //更新
    public void updataStatus(String tocId, String chapterId, String status) {
        // Bind order must match the placeholders: status, then tocId, then chapterId.
        String sql = "UPDATE DownloadChapterInfo" + " SET " + DownloadChapterInfoDao.Properties.ChapterDnldStatus.columnName + " =? WHERE " + DownloadChapterInfoDao.Properties.TocId.columnName + " =? AND " +
                DownloadChapterInfoDao.Properties.ChapterId.columnName + " =?";
        // SQL errors here are not caught and reach the caller.
        getDao().getDatabase().execSQL(sql, new Object[]{status, tocId, chapterId});
    }

    //插入数据库
    public void insertOrUpdateChapterInfo(List<DownloadChapterInfo> chapters) {
        // insertOrReplaceInTx writes all rows in one transaction, replacing any row whose key
        // already exists.
        getDao().insertOrReplaceInTx(chapters);
    }

    //插入数据库
    public void add(DownloadChapterInfo chapters) {
        // Single-row counterpart of insertOrUpdateChapterInfo, replacing any row with the same
        // key.
        getDao().insertOrReplace(chapters);
    }

    //暂停时，更新数据库
    public void pauseDownload(String tocId) {
        String sql = "UPDATE DownloadChapterInfo" +
                " SET " + DownloadChapterInfoDao.Properties.ChapterDnldStatus.columnName + " =? WHERE " +
                DownloadChapterInfoDao.Properties.TocId.columnName + " =? AND " +
                DownloadChapterInfoDao.Properties.ChapterDnldStatus.columnName +
                " =?";
        // Only rows of this tocId whose status is "2" change, and they change to "5"; a chapter
        // with status "3", for example, is left as it is.
        getDao().getDatabase().execSQL(
                sql,
                new Object[]{"5", tocId, "2"});
    }
}
