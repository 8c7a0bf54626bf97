/*
 * Keeps a local table of splash-screen records. create converts a Splash model into a SplashRecord
 * and saves it. The class also offers lookups by splash id, a query for records whose IsShow
 * column is 0, deletion of one record or all records, and a bulk save. Like the other helpers, it
 * is reached through a double-checked singleton or through Dagger's @Inject constructor, and
 * initInject injects its members through the object component.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.BaseDaoHelper;
import com.android.zhuishushenqi.model.db.dbmodel.SplashRecord;
import com.android.zhuishushenqi.model.db.dbmodel.SplashRecordDao;
import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.model.Splash;
import com.sollalix.zhuishushenqi.util.AccountUtils;

import java.util.List;

import javax.inject.Inject;

public class SplashRecordHelper extends BaseDaoHelper<SplashRecord, SplashRecordDao> {

  private static volatile SplashRecordHelper sInstance = null;

  public static SplashRecordHelper getInstance() {
    if (sInstance == null) {
      synchronized (SplashRecordHelper.class) {
        if (sInstance == null) {
          sInstance = new SplashRecordHelper();
        }
      }
    }
    return sInstance;
  }

  @Inject
  public SplashRecordHelper() {
  }

  @Override
  protected void initInject() {
    getObjectComponent().inject(this);
  }

  /**
   * Unfiltered query that returns every stored splash record.
   */
  public List<SplashRecord> getAll() {
    return getDao().queryBuilder().list();
  }

  public List<SplashRecord> getAllNotShow() {
    // Matches rows whose IsShow column equals 0.
    return getDao().queryBuilder().where(SplashRecordDao.Properties.IsShow.eq(0)).list();
  }

  /**
   * A null id returns null without querying. If several rows share the id, the first row returned
   * is used.
   */
  public SplashRecord get(String splash_id) {
    if (splash_id == null) {
      return null;
    }
    List<SplashRecord> list = getDao().queryBuilder()
        .where(SplashRecordDao.Properties.SplashId.eq(splash_id)).list();
    return AdvertHelper.isEmpty(list) ? null : list.get(0);
  }

  public void create(Splash splash) {
    SplashRecord record = new SplashRecord();
    record.splashId = splash.get_id();
    record.link = splash.getLink();
    // Exactly one image URL is chosen by the aspect ratio string and always stored in img3x4. For
    // example, "8:16" stores getImg8x16(). Any other value, including null, leaves img3x4 unset,
    // because equals is called on the literal.
    String ratio = AccountUtils.getAspectRatio();
    if ("9:16".equals(ratio)) {
      record.img3x4 = splash.getImg9x16();
    } else if ("8:16".equals(ratio)) {
      record.img3x4 = splash.getImg8x16();
    } else if ("10:16".equals(ratio)) {
      record.img3x4 = splash.getImg10x16();
    }
    record.insideLink = splash.getInsideLink();
    record.start = splash.getStart();
    record.end = splash.getEnd();
    // Even this single record is written inside a transaction through insertOrReplaceInTx.
    getDao().insertOrReplaceInTx(record);
  }

  public void delete(String splash_id) {
    // Goes through get(), so a null id or an id with no record deletes nothing.
    SplashRecord record = get(splash_id);
    if (record != null) {
      getDao().delete(record);
    }
  }

  public void clearCache() {
    // Removes every splash record, including ones not yet shown.
    getDao().deleteAll();
  }

  public void saveAll(List<SplashRecord> splashRecordList) {
    // Writes the whole list in one transaction.
    getDao().insertOrReplaceInTx(splashRecordList);
  }
}
