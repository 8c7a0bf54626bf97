/*
 * Produces DownloadItemHelper objects for Dagger. get() constructs a new helper and hands it a
 * DBHelper and a UserHelper from the providers through BaseDbHelper_MembersInjector.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.BaseDbHelper_MembersInjector;
import com.android.zhuishushenqi.base.UserHelper;
import com.android.zhuishushenqi.model.db.DBHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadItemHelper_Factory implements Factory<DownloadItemHelper> {
  private final Provider<DBHelper> mDbHelperProvider;

  private final Provider<UserHelper> mUserHelperProvider;

  public DownloadItemHelper_Factory(Provider<DBHelper> mDbHelperProvider, Provider<UserHelper> mUserHelperProvider) {
    this.mDbHelperProvider = mDbHelperProvider;
    this.mUserHelperProvider = mUserHelperProvider;
  }

  @Override
  public DownloadItemHelper get() {
    // Each call yields its own helper, unrelated to the one kept by
    // DownloadItemHelper.getInstance.
    DownloadItemHelper instance = newDownloadItemHelper();
    BaseDbHelper_MembersInjector.injectMDbHelper(instance, mDbHelperProvider.get());
    BaseDbHelper_MembersInjector.injectMUserHelper(instance, mUserHelperProvider.get());
    return instance;
  }

  public static DownloadItemHelper_Factory create(Provider<DBHelper> mDbHelperProvider, Provider<UserHelper> mUserHelperProvider) {
    return new DownloadItemHelper_Factory(mDbHelperProvider, mUserHelperProvider);
  }

  /**
   * Bare construction; existsInDb cannot reach the DAO until a DBHelper is injected.
   */
  public static DownloadItemHelper newDownloadItemHelper() {
    return new DownloadItemHelper();
  }
}
