/*
 * Answers whether a DownloadItem row with a given package name exists, using a count query on the
 * DAO; an empty or null name returns false without querying.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import android.text.TextUtils;

import com.android.zhuishushenqi.base.BaseDbHelper;
import com.android.zhuishushenqi.model.db.dbmodel.DownloadItem;
import com.android.zhuishushenqi.model.db.dbmodel.DownloadItemDao;

import javax.inject.Inject;

public class DownloadItemHelper extends BaseDbHelper<DownloadItem, DownloadItemDao> {
    private static volatile DownloadItemHelper sInstance;

    /**
     * Lazy shared instance, built with the plain constructor under a class lock with a second null
     * check.
     */
    public static DownloadItemHelper getInstance() {
        if (sInstance == null) {
            synchronized (DownloadItemHelper.class) {
                if (sInstance == null) {
                    sInstance = new DownloadItemHelper();
                }
            }
        }
        return sInstance;
    }

    @Inject
    public DownloadItemHelper() {
    }

    @Override
    protected void initInject() {
        getObjectComponent().inject(this);
    }

    @Override
    protected DownloadItemDao getDao() {
        return mDbHelper.getSession().getDownloadItemDao();
    }

    public boolean existsInDb(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        long count = getDao().queryBuilder().where(DownloadItemDao.Properties.PackageName.eq(packageName)).buildCount().count();
        // Any positive count means present, so duplicate rows still report true.
        return count > 0;
    }
}
