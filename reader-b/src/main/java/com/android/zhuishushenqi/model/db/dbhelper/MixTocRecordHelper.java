/*
 * Stores a book's reading position within a mixed table of contents, as a toc id, a chapter index
 * and a current chapter value. create first deletes every row of the book and then inserts one, so
 * through this class a book has at most one position. The DAO comes from the injected mDbHelper,
 * which initInject must fill.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.BaseDaoHelper;
import com.android.zhuishushenqi.model.db.dbmodel.MixTocRecord;
import com.android.zhuishushenqi.model.db.dbmodel.MixTocRecordDao;

import java.util.Date;

import javax.inject.Inject;

/**
 * Reading position of a book read from a mixed table of contents.
 */
public class MixTocRecordHelper extends BaseDaoHelper<MixTocRecord, MixTocRecordDao> {

    @Inject
    public MixTocRecordHelper() {
    }

    @Override
    protected void initInject() {
        getObjectComponent().inject(this);
    }

    @Override
    protected MixTocRecordDao getDao() {
        return mDbHelper.getSession().getMixTocRecordDao();
    }

    /** Replaces the mixed-toc position of a book. */
    public MixTocRecord create(String bookId, String tocId, int chapterIndex, int curChapter) {
        // Deleting first is what keeps the old position from lingering next to the new one.
        deleteByBookId(bookId);
        // The null id lets the DAO assign a new key on insert.
        MixTocRecord record = new MixTocRecord(null, bookId, tocId, chapterIndex, curChapter);
        getDao().insert(record);
        return record;
    }

    public void deleteByBookId(String bookId) {
        // Runs a single SQL DELETE. Entity objects already loaded into the session cache are left
        // in place, not detached.
        getDao().queryBuilder().where(MixTocRecordDao.Properties.BookId.eq(bookId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }
}
