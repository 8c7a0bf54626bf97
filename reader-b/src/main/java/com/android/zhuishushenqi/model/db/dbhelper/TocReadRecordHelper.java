/*
 * Persists reading progress per table of contents in the TocReadRecord table. get looks a record
 * up by toc id. create saves book id, toc id and name, chapter title, chapter number and character
 * count, with an overload that also saves element and paragraph indexes. deleteByBookId removes
 * every record of a book. Writes go through insertOrReplace on the DAO from BaseDaoHelper, and
 * instances come from a double-checked singleton or from Dagger.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.BaseDaoHelper;
import com.android.zhuishushenqi.model.db.dbmodel.TocReadRecord;
import com.android.zhuishushenqi.model.db.dbmodel.TocReadRecordDao;
import com.android.zhuishushenqi.module.advert.AdvertHelper;

import java.util.List;

import javax.inject.Inject;

public class TocReadRecordHelper extends BaseDaoHelper<TocReadRecord, TocReadRecordDao> {

  private static volatile TocReadRecordHelper sInstance = null;

  public static TocReadRecordHelper getInstance() {
    if (sInstance == null) {
      synchronized (TocReadRecordHelper.class) {
        if (sInstance == null) {
          sInstance = new TocReadRecordHelper();
        }
      }
    }
    return sInstance;
  }

  @Inject
  public TocReadRecordHelper() {
  }

  @Override
  protected void initInject() {
    getObjectComponent().inject(this);
  }

  /**
   * A null toc id returns null without querying. If several rows share the id, the first row
   * returned is used.
   */
  public TocReadRecord get(String toc_id) {
    if (toc_id == null) {
      return null;
    }
    List<TocReadRecord> list = getDao().queryBuilder().where(TocReadRecordDao.Properties.Toc_id.eq(toc_id)).list();
    return AdvertHelper.isEmpty(list) ? null : list.get(0);
  }

  public void deleteByBookId(String book_id) {
    // Deletes with a single query built from the Book_id condition. Because entities are not
    // detached, records already loaded in the DAO session can still be returned from its cache
    // after the delete.
    getDao().queryBuilder().where(TocReadRecordDao.Properties.Book_id.eq(book_id)).buildDelete()
        .executeDeleteWithoutDetachingEntities();
  }

  /**
   * This overload leaves elementIndex and paragraphIndex at the new record's defaults.
   */
  public void create(String book_id, String toc_id, String toc_name,
      String chapter_title, int chapter_num, int character_num) {
    TocReadRecord record = new TocReadRecord();
    record.book_id = book_id;
    record.toc_id = toc_id;
    record.toc_name = toc_name;
    record.chapter_title = chapter_title;
    record.chapter_num = chapter_num;
    record.character_num = character_num;
    getDao().insertOrReplace(record);
  }

  /**
   * Same as the shorter create but also stores the element and paragraph indexes.
   */
  public void create(String bookId, String tocId, String tocName,
      String chapterTitle, int chapterNum, int character_num, int elementIndex,
      int paragraphIndex) {
    TocReadRecord record = new TocReadRecord();
    record.book_id = bookId;
    record.toc_id = tocId;
    record.toc_name = tocName;
    record.chapter_title = chapterTitle;
    record.chapter_num = chapterNum;
    record.character_num = character_num;
    record.elementIndex = elementIndex;
    record.paragraphIndex = paragraphIndex;
    getDao().insertOrReplace(record);
  }
}
