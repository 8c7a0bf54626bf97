/*
 * Keeps per-font download progress rows in the DownModelRecord table through its DAO, matched in
 * every query by the Font_type_name column. saveInfos is the write path: it checks isHasInfors,
 * then either inserts the whole record or rewrites only Start_pos with a raw UPDATE. Every public
 * method is synchronized on the instance, and the nested calls re-enter the same monitor.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import android.database.SQLException;

import com.android.zhuishushenqi.base.BaseDbHelper;
import com.android.zhuishushenqi.model.db.dbmodel.DownModelRecord;
import com.android.zhuishushenqi.model.db.dbmodel.DownModelRecordDao;

import java.util.List;

import javax.inject.Inject;

public class DownModelRecordHelper extends BaseDbHelper<DownModelRecord, DownModelRecordDao> {
    /**
     * Shared instance built lazily with double-checked locking; volatile makes the fully
     * constructed object visible to other threads.
     */
    private static volatile DownModelRecordHelper sInstance;
    public static DownModelRecordHelper getInstance() {
        if (DownModelRecordHelper.sInstance == null) {
            synchronized(DownModelRecordHelper.class) {
                if (DownModelRecordHelper.sInstance == null) {
                    DownModelRecordHelper.sInstance = new DownModelRecordHelper();
                }
            }
        }
        return DownModelRecordHelper.sInstance;
    }

    @Inject
    public DownModelRecordHelper() { }

    @Override
    protected void initInject() {
        getObjectComponent().inject(this);
    }

    @Override
    protected DownModelRecordDao getDao() {
        // Fetches the DAO from the current session on each call, so mDbHelper must be set before
        // any query runs.
        return mDbHelper.getSession().getDownModelRecordDao();
    }

    private void execSQL(String statement, Object[] parameters) {
        try {
            // A failing raw statement is only printed, so updataInfos gives its caller no sign
            // that nothing was written.
            getDao().getDatabase().execSQL(statement, parameters);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断下载进度信息是否存在与数据库
     */
    public synchronized boolean isHasInfors(String font_type_name)
    {
        long count = getDao().queryBuilder().where(DownModelRecordDao.Properties.Font_type_name.eq(font_type_name)).buildCount().count();
        return count > 0L;
    }

    /**
     * 得到下载字体的进度信息
     */
    public synchronized List<DownModelRecord> getDownModelRecord(String downloadUrl) {
        // Matches the argument against Font_type_name, the same column that isHasInfors and delete
        // use.
        return getDao().queryBuilder().where(DownModelRecordDao.Properties.Font_type_name.eq(downloadUrl)).list();
    }

    public synchronized List<DownModelRecord> getDownModelRecordAll() {
        return getDao().loadAll();
    }

    /**
     * 保存  更新下载信息
     * @param infos
     */
    public synchronized void saveInfos(DownModelRecord infos) {
        if (infos != null) {
            // When the row exists, all its other columns keep their stored values and only
            // Start_pos changes.
            if(!isHasInfors(infos.getFont_type_name()))
            {
                getDao().insertOrReplace(infos);
            }else
            {
                updataInfos(infos.getFont_type_name(), infos.getStart_pos());
            }
        }
    }

    /**
     * 当数据已存在的时候，要更新数据
     * @param urlstr  id
     * @param pos  完成度
     */
    public synchronized void updataInfos(String urlstr,int pos)
    {
        String sql = "UPDATE DownModelRecord SET " + DownModelRecordDao.Properties.Start_pos.columnName + " =? WHERE " + DownModelRecordDao.Properties.Font_type_name.columnName + " =?";
        Object[] bindArgs={pos,urlstr};
        // Bind order follows the placeholders: pos fills Start_pos, then urlstr is matched against
        // Font_type_name.
        execSQL(sql, bindArgs);
    }

    /**
     * 删除数据库中的数据
     * @param urlstr
     */
    public synchronized void delete(String urlstr) {
        getDao().queryBuilder().where(DownModelRecordDao.Properties.Font_type_name.eq(urlstr)).buildDelete().executeDeleteWithoutDetachingEntities();
    }
}
