/*
 * Stores and looks up per-book web reading state in the SourceWebReadRecord table, using the DAO
 * inherited from BaseDaoHelper. Lookups match on book id together with read mode. One create
 * overload saves a chapter index and the other saves a command string, and both write through
 * insertOrReplace. Instances come either from the lazily built singleton or from Dagger through
 * the @Inject constructor. initInject asks the object component to inject this object's members.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.BaseDaoHelper;
import com.android.zhuishushenqi.model.db.dbmodel.SourceWebReadRecord;
import com.android.zhuishushenqi.model.db.dbmodel.SourceWebReadRecordDao;
import com.android.zhuishushenqi.module.advert.AdvertHelper;

import java.util.List;

import javax.inject.Inject;

public class SourceWebReadRecordHelper
    extends BaseDaoHelper<SourceWebReadRecord, SourceWebReadRecordDao> {

  /**
   * The field is volatile so that a thread seeing a non-null value in getInstance also sees a
   * fully constructed helper. The double-checked locking below depends on this.
   */
  private static volatile SourceWebReadRecordHelper sInstance = null;

  public static SourceWebReadRecordHelper getInstance() {
    if (sInstance == null) {
      synchronized (SourceWebReadRecordHelper.class) {
        // The null test is repeated inside the lock because another thread may have created the
        // instance while this one was waiting.
        if (sInstance == null) {
          sInstance = new SourceWebReadRecordHelper();
        }
      }
    }
    return sInstance;
  }

  @Inject
  public SourceWebReadRecordHelper() {
  }

  @Override
  protected void initInject() {
    getObjectComponent().inject(this);
  }

  /**
   * Sets only book id, read mode and chapter index. The cmd field keeps the default of the new
   * entity.
   */
  public void create(String book_id, int read_mode, int chapterIndex) {
    SourceWebReadRecord entity = new SourceWebReadRecord();
    entity.setBookId(book_id);
    entity.setReadMode(read_mode);
    entity.setChapterIndex(chapterIndex);
    getDao().insertOrReplace(entity);
  }

  /**
   * Sets only book id, read mode and cmd. The chapter index keeps the default of the new entity.
   */
  public void create(String book_id, int read_mode, String cmd) {
    SourceWebReadRecord entity = new SourceWebReadRecord();
    entity.setBookId(book_id);
    entity.setReadMode(read_mode);
    entity.setCmd(cmd);
    getDao().insertOrReplace(entity);
  }

  public SourceWebReadRecord get(String book_id,
      int read_mode) {
    // A null book id returns null before any query runs.
    if (book_id == null) {
      return null;
    }
    List<SourceWebReadRecord> list = getDao().queryBuilder()
        .where(SourceWebReadRecordDao.Properties.BookId.eq(book_id),
            SourceWebReadRecordDao.Properties.ReadMode.eq(read_mode))
        .list();
    // An empty result gives null. If several rows match the same book id and read mode, the first
    // row the query returns is used.
    return AdvertHelper.isEmpty(list) ? null : list.get(0);
  }
}
