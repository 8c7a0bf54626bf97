/*
 * Stores SourceRecord rows that link a book id and a source to a sourceId, plus an optional
 * sogouMd. It has no static instance, so it is obtained only through injection or its factory, and
 * both create methods write with insertOrReplace directly.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.BaseDaoHelper;
import com.android.zhuishushenqi.model.db.dbmodel.SourceRecord;
import com.android.zhuishushenqi.model.db.dbmodel.SourceRecordDao;
import com.android.zhuishushenqi.module.advert.AdvertHelper;

import java.util.List;

import javax.inject.Inject;

public class SoundRecordHelper extends BaseDaoHelper<SourceRecord, SourceRecordDao> {

  @Inject
  public SoundRecordHelper() {
  }

  @Override
  protected void initInject() {
    getObjectComponent().inject(this);
  }

  public SourceRecord get(String bookId, String source) {
    // A null book id or source returns null without querying.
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
    // An existing row with the same key is overwritten rather than rejected.
    getDao().insertOrReplace(sourceRecord);
  }

  /**
   * The three-argument form never sets sogouMd.
   */
  public void create(String bookId, String source, String sourceId, String sogouMd) {
    SourceRecord sourceRecord = new SourceRecord();
    sourceRecord.bookId = bookId;
    sourceRecord.source = source;
    sourceRecord.sourceId = sourceId;
    sourceRecord.sogouMd = sogouMd;
    getDao().insertOrReplace(sourceRecord);
  }

  public void delete(String bookId) {
    // Removes every row for the book, whatever its source.
    getDao().queryBuilder()
        .where(SourceRecordDao.Properties.BookId.eq(bookId))
        .buildDelete().executeDeleteWithoutDetachingEntities();
  }
}
