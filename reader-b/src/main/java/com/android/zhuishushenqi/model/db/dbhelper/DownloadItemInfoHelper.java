/*
 * Stores one row per picture of a chapter in a cartoon download. Rows are grouped by toc id and
 * chapter index, and a picture is identified by its image URL. add saves a batch, find lists a
 * chapter's pictures, and updateStatus rewrites the status text of the matching pictures.
 * initInject must fill mDbHelper before getDao, and getInstance gives a lazily built shared
 * helper.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.BaseDaoHelper;
import com.android.zhuishushenqi.model.db.dbmodel.DownloadItemInfo;
import com.android.zhuishushenqi.model.db.dbmodel.DownloadItemInfoDao;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * Pictures of the chapters of a cartoon download.
 */
public class DownloadItemInfoHelper extends BaseDaoHelper<DownloadItemInfo, DownloadItemInfoDao> {

    private volatile static DownloadItemInfoHelper sInstance;

    public static DownloadItemInfoHelper getInstance() {
        if (sInstance == null) {
            synchronized (DownloadItemInfoHelper.class) {
                if (sInstance == null) {
                    sInstance = new DownloadItemInfoHelper();
                }
            }
        }
        return sInstance;
    }

    @Inject
    public DownloadItemInfoHelper() {
    }

    @Override
    protected void initInject() {
        getObjectComponent().inject(this);
    }

    @Override
    protected DownloadItemInfoDao getDao() {
        return mDbHelper.getSession().getDownloadItemInfoDao();
    }

    public void add(List<DownloadItemInfo> infos) {
        // The whole list is written in one transaction, and rows whose key already exists are
        // replaced.
        getDao().insertOrReplaceInTx(infos);
    }

    public List<DownloadItemInfo> find(String tocId, int index) {
        // Both conditions must match, so the result is the pictures of one chapter of one toc.
        return getDao().queryBuilder().where(DownloadItemInfoDao.Properties.TocId.eq(tocId), DownloadItemInfoDao.Properties.Index.eq(index)).list();
    }

    /** Sets the status of the picture of a chapter page. */
    public void updateStatus(String tocId, int index, String imageUrl, String status) {
        // All three conditions must match. Several rows can share one URL, and all of them are
        // updated.
        List<DownloadItemInfo> list = getDao().queryBuilder().where(DownloadItemInfoDao.Properties.TocId.eq(tocId),
                DownloadItemInfoDao.Properties.Index.eq(index), DownloadItemInfoDao.Properties.ImageUrl.eq(imageUrl)).list();
        for (DownloadItemInfo info : list) {
            info.setStatus(status);
        }
        // Only the loaded rows are written, in one transaction. When nothing matches, the list is
        // empty and no row changes.
        getDao().updateInTx(list);
    }
}
