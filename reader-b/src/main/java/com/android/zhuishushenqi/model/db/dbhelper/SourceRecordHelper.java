/*
 * Reads and writes SourceRecord rows that link a book id and a source to a sourceId and an
 * optional sogouMd, through getDao. A shared instance comes from getInstance. get returns the
 * first row matching both keys, create writes through the base class's save, and delete clears
 * every row for a book.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.BaseDaoHelper;
import com.android.zhuishushenqi.model.db.dbmodel.SourceRecord;
import com.android.zhuishushenqi.model.db.dbmodel.SourceRecordDao;
import com.android.zhuishushenqi.module.advert.AdvertHelper;

import java.util.List;

import javax.inject.Inject;

public class SourceRecordHelper extends BaseDaoHelper<SourceRecord, SourceRecordDao> {

  private static volatile SourceRecordHelper sInstance;

  /**
   * The volatile field and the second null test inside the lock give one instance even when
   * threads race. That instance comes from the plain constructor.
   */
  public static SourceRecordHelper getInstance() {
    if (sInstance == null) {
      synchronized (SourceRecordHelper.class) {
        if (sInstance == null) {
          sInstance = new SourceRecordHelper();
        }
      }
    }
    return sInstance;
  }

  @Inject
  public SourceRecordHelper() {
  }

  @Override
  protected void initInject() {
    getObjectComponent().inject(this);
  }

  public SourceRecord get(String bookId, String source) {
    // A null book id or source returns null before any query runs.
    if (bookId == null) {
      return null;
    }
    if (source == null) {
      return null;
    }
    List<SourceRecord> sourceRecordList = getDao().queryBuilder()
        .where(SourceRecordDao.Properties.BookId.eq(bookId),
            SourceRecordDao.Properties.Source.eq(source)).list();
    SourceRecord sourceRecord = null;
    // If several rows match, the first is returned; if none match, the result is null.
    if (!AdvertHelper.isEmpty(sourceRecordList)) {
      sourceRecord = sourceRecordList.get(0);
    }
    return sourceRecord;
  }

  public void create(String bookId, String source, String sourceId) {
    SourceRecord sourceRecord = new SourceRecord();
    sourceRecord.bookId = bookId;
    sourceRecord.source = source;
    sourceRecord.sourceId = sourceId;
    // Goes through the base class's save rather than insertOrReplace.
    save(sourceRecord);
  }

  public void create(String bookId, String source, String sourceId, String sogouMd) {
    SourceRecord sourceRecord = new SourceRecord();
    sourceRecord.bookId = bookId;
    sourceRecord.source = source;
    sourceRecord.sourceId = sourceId;
    sourceRecord.sogouMd = sogouMd;
    // Same as the three-argument form, but also stores sogouMd.
    save(sourceRecord);
  }

  public void delete(String bookId) {
    // Deletes in SQL for every source of the book, without detaching entities already cached by
    // the DAO.
    getDao().queryBuilder()
        .where(SourceRecordDao.Properties.BookId.eq(bookId))
        .buildDelete().executeDeleteWithoutDetachingEntities();
  }

}
