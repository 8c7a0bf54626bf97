/*
 * Stores and looks up BookFile rows by file path through a greenDAO session. Both the lazily
 * created shared instance and an injected one reach the table through getDao. getDao reads
 * mDbHelper from the base class, so that field must be set before any query runs. Each lookup
 * builds a fresh query filtered on the FilePath column.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import android.text.TextUtils;

import com.android.zhuishushenqi.base.BaseDaoHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookFile;
import com.android.zhuishushenqi.model.db.dbmodel.BookFileDao;
import com.android.zhuishushenqi.module.advert.AdvertHelper;

import java.util.List;

import javax.inject.Inject;

public class BookFileHelper extends BaseDaoHelper<BookFile,BookFileDao> {

    private static volatile BookFileHelper sInstance;

    /**
     * Double-checked locking on the class, together with the volatile field, makes concurrent
     * first calls share one instance.
     */
    public static BookFileHelper getInstance() {
        if (sInstance == null) {
            synchronized (BookFileHelper.class) {
                if (sInstance == null) {
                    sInstance = new BookFileHelper();
                }
            }
        }
        return sInstance;
    }

    @Inject
    public BookFileHelper(){
    }

    @Override
 protected void initInject() {
        getObjectComponent().inject(this);
    }

    @Override
    protected BookFileDao getDao() {
        return mDbHelper.getSession().getBookFileDao();
    }

    public List<BookFile> getAll() {
        List<BookFile> bookFiles = getDao().queryBuilder().list();
        return bookFiles;
    }

    public BookFile findBookFile(String filePath) {
        List<BookFile> list = getDao().queryBuilder().where(BookFileDao.Properties.FilePath.eq(filePath)).list();
        // If several rows share one path, the first row the query returns wins. If no row matches,
        // the result is null.
        return AdvertHelper.isEmpty(list) ? null : list.get(0);
    }

    public void saveBookFiles(List<BookFile> list) {
        save(list);
    }

    public boolean hasBookFile(String filePath) {
        // A null or empty path returns false before the database is touched.
        if (TextUtils.isEmpty(filePath))
            return false;
        // A count query answers the question without loading any entities.
        long count = getDao().queryBuilder().where(BookFileDao.Properties.FilePath.eq(filePath)).buildCount().count();
        return count > 0;
    }

    public void removeByPath(String path) {
        // A null or empty path is ignored rather than matching rows.
        if (TextUtils.isEmpty(path))
            return;
        // Deletes every row with this path directly in SQL. Entities already held in the session's
        // identity scope stay attached.
        getDao().queryBuilder().where(BookFileDao.Properties.FilePath.eq(path)).buildDelete().executeDeleteWithoutDetachingEntities();
    }
}
