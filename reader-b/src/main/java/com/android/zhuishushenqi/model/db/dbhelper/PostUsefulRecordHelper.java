/*
 * Reads and writes per-user post records, each holding a user id, a post id and an integer type.
 * It uses the DAO that getDao takes from the injected database helper's session.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.BaseDaoHelper;
import com.android.zhuishushenqi.model.db.dbmodel.PostUsefulRecord;
import com.android.zhuishushenqi.model.db.dbmodel.PostUsefulRecordDao;
import com.android.zhuishushenqi.module.advert.AdvertHelper;

import java.util.List;

import javax.inject.Inject;

public class PostUsefulRecordHelper extends BaseDaoHelper<PostUsefulRecord, PostUsefulRecordDao> {

  private static volatile PostUsefulRecordHelper sInstance;

  @Inject
  public PostUsefulRecordHelper() {
  }

  /**
   * The second null test inside the lock stops two threads that both saw null from each building
   * an instance. The volatile field makes the published reference visible to readers outside the
   * lock. The instance comes from the plain constructor, not through the factory.
   */
  public static PostUsefulRecordHelper getInstance() {
    if (sInstance == null) {
      synchronized (PostUsefulRecordHelper.class) {
        if (sInstance == null) {
          sInstance = new PostUsefulRecordHelper();
        }
      }
    }
    return sInstance;
  }

  @Override
  protected void initInject() {
    getObjectComponent().inject(this);
  }

  @Override
  protected PostUsefulRecordDao getDao() {
    return mDbHelper.getSession().getPostUsefulRecordDao();
  }

  /**
   * 找到有用记录
   */
  public PostUsefulRecord get(String userId, String postId) {
    List<PostUsefulRecord> postAgreeRecordList = getDao().queryBuilder().
        where(PostUsefulRecordDao.Properties.UserId.eq(userId),
            PostUsefulRecordDao.Properties.PostId.eq(postId))
        .list();
    // No matching row gives null. If several rows share one user and post, the first row of the
    // unordered result wins.
    if (!AdvertHelper.isEmpty(postAgreeRecordList)) {
      return postAgreeRecordList.get(0);
    }
    return null;
  }

  public void create(String userId, String postId, int type) {
    PostUsefulRecord record = new PostUsefulRecord();
    record.userId = userId;
    record.postId = postId;
    record.type = type;
    // The write goes through the base class's save, not a direct DAO call.
    save(record);
  }

}
