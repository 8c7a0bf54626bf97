/*
 * Tracks rows that pair a user id with a tweet id, read and written through getDao. Lookups, the
 * existence check and both deletes filter by user id, adding the tweet id where one is given.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.BaseDaoHelper;
import com.android.zhuishushenqi.model.db.dbmodel.RetweenRecord;
import com.android.zhuishushenqi.model.db.dbmodel.RetweenRecordDao;

import java.util.List;

import javax.inject.Inject;

public class RetweenRecordHelper extends BaseDaoHelper<RetweenRecord, RetweenRecordDao> {

  private static volatile RetweenRecordHelper sInstance;

  @Inject
  public RetweenRecordHelper() {
  }

  /**
   * Double-checked locking on the volatile field; the instance comes from the plain constructor.
   */
  public static RetweenRecordHelper getInstance() {

    if (sInstance == null) {
      synchronized (RetweenRecordHelper.class) {
        if (sInstance == null) {
          sInstance = new RetweenRecordHelper();
        }
      }
    }
    return sInstance;
  }

  @Override
  protected void initInject() {
    getObjectComponent().inject(this);
  }

  public List<RetweenRecord> findAll(String userId) {
    // distinct drops duplicate rows from the returned list.
    return getDao().queryBuilder().where(RetweenRecordDao.Properties.UserId.eq(userId)).distinct()
        .list();
  }

  public boolean isRetweened(String userId, String tweetid) {
    // Counting avoids loading entities; the result is true as soon as one matching row exists.
    return getDao().queryBuilder()
        .where(RetweenRecordDao.Properties.UserId.eq(userId),
            RetweenRecordDao.Properties.TweetId.eq(tweetid))
        .count() > 0;
  }

  public void cancelRetween(String userId, String tweetId) {
    // Deletes in SQL without detaching, so entity objects already cached in the DAO's identity
    // scope stay cached.
    getDao().queryBuilder().where(RetweenRecordDao.Properties.UserId.eq(userId),
        RetweenRecordDao.Properties.TweetId.eq(tweetId))
        .buildDelete().executeDeleteWithoutDetachingEntities();
  }

  public void clear(String userId) {
    getDao().queryBuilder()
        .where(RetweenRecordDao.Properties.UserId.eq(userId))
        .buildDelete().executeDeleteWithoutDetachingEntities();
  }

  public void save2DB(String userId, String tweetId) {
    RetweenRecord realImage = new RetweenRecord();
    realImage.setUserId(userId);
    realImage.setTweetId(tweetId);
    // insertOrReplace overwrites a row with the same key instead of failing.
    this.getDao().insertOrReplace(realImage);
  }

  public void save2DB(List<RetweenRecord> realImages) {
    // Writes the whole list in one transaction.
    this.getDao().insertOrReplaceInTx(realImages);
  }
}
