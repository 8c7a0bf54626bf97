/*
 * Deprecated helper over the SyncAccount table, which stores an update time for each account uid.
 * needSync decides from a stored time and a given time whether syncing is due. Both public methods
 * query the DAO for rows matching a uid and take the first row found. Instances come from a
 * double-checked singleton or from Dagger through the @Inject constructor.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import android.text.TextUtils;

import com.android.zhuishushenqi.base.BaseDaoHelper;
import com.android.zhuishushenqi.model.db.dbmodel.SyncAccount;
import com.android.zhuishushenqi.model.db.dbmodel.SyncAccountDao;
import com.android.zhuishushenqi.module.advert.AdvertHelper;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

@Deprecated
public class SyncAccountHelper extends BaseDaoHelper<SyncAccount, SyncAccountDao> {

  /**
   * volatile, so the double-checked locking in getInstance publishes a fully built helper.
   */
  private static volatile SyncAccountHelper sInstance = null;

  public static SyncAccountHelper getInstance() {
    if (sInstance == null) {
      synchronized (SyncAccountHelper.class) {
        if (sInstance == null) {
          sInstance = new SyncAccountHelper();
        }
      }
    }
    return sInstance;
  }

  @Inject
  public SyncAccountHelper() {
  }

  @Override
  protected void initInject() {
    getObjectComponent().inject(this);
  }

  public boolean needSync(Date updateTime) {
    // A null time returns false before any query runs.
    if (updateTime == null) {
      return false;
    }
    String id = "";
    if (TextUtils.isEmpty(id)) {
      return false;
    }
    List<SyncAccount> list = getDao().queryBuilder().where(SyncAccountDao.Properties.Uid.eq(id)).list();
    SyncAccount entity = AdvertHelper.isEmpty(list) ? null : list.get(0);

    // No stored row counts as needing sync. Otherwise sync is needed only when the stored time is
    // strictly earlier. For example, stored 1000 ms against given 2000 ms gives true, and equal
    // times give false.
    if (entity == null) {
      return true;
    } else if (entity.updateTime.getTime() < updateTime.getTime()) {
      return true;
    }
    return false;
  }

  public void save(Date newTime) {
    String uid = "";
    if (TextUtils.isEmpty(uid)) {
      return;
    }
    List<SyncAccount> list = getDao().queryBuilder().where(SyncAccountDao.Properties.Uid.eq(uid)).list();
    SyncAccount entity = AdvertHelper.isEmpty(list) ? null : list.get(0);

    if (entity == null) {
      entity.setUid(uid);
    }
    entity.setUpdateTime(newTime);
  }

}
