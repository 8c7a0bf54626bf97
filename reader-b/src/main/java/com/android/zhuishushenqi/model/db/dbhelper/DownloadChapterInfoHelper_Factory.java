/*
 * Constructs DownloadChapterInfoHelper objects for Dagger. get() makes a new helper, then injects
 * a DBHelper and a UserHelper from its two providers through BaseDbHelper_MembersInjector, in that
 * order.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.BaseDbHelper_MembersInjector;
import com.android.zhuishushenqi.base.UserHelper;
import com.android.zhuishushenqi.model.db.DBHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadChapterInfoHelper_Factory implements Factory<DownloadChapterInfoHelper> {
  private final Provider<DBHelper> mDbHelperProvider;

  private final Provider<UserHelper> mUserHelperProvider;

  public DownloadChapterInfoHelper_Factory(Provider<DBHelper> mDbHelperProvider, Provider<UserHelper> mUserHelperProvider) {
    this.mDbHelperProvider = mDbHelperProvider;
    this.mUserHelperProvider = mUserHelperProvider;
  }

  @Override
  public DownloadChapterInfoHelper get() {
    // A fresh helper on every call, distinct from the one DownloadChapterInfoHelper.getInstance
    // caches.
    DownloadChapterInfoHelper instance = newDownloadChapterInfoHelper();
    BaseDbHelper_MembersInjector.injectMDbHelper(instance, mDbHelperProvider.get());
    BaseDbHelper_MembersInjector.injectMUserHelper(instance, mUserHelperProvider.get());
    return instance;
  }

  public static DownloadChapterInfoHelper_Factory create(Provider<DBHelper> mDbHelperProvider, Provider<UserHelper> mUserHelperProvider) {
    return new DownloadChapterInfoHelper_Factory(mDbHelperProvider, mUserHelperProvider);
  }

  /**
   * Construction only; nothing is injected, so calls that need the DAO cannot work yet.
   */
  public static DownloadChapterInfoHelper newDownloadChapterInfoHelper() {
    return new DownloadChapterInfoHelper();
  }
}
