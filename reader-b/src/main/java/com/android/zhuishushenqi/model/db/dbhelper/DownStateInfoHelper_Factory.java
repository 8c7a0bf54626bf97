/*
 * Creates DownStateInfoHelper objects for Dagger. get() builds a fresh helper, then passes the
 * DBHelper and UserHelper taken from its providers to BaseDbHelper_MembersInjector.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.BaseDbHelper_MembersInjector;
import com.android.zhuishushenqi.base.UserHelper;
import com.android.zhuishushenqi.model.db.DBHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownStateInfoHelper_Factory implements Factory<DownStateInfoHelper> {
  private final Provider<DBHelper> mDbHelperProvider;

  private final Provider<UserHelper> mUserHelperProvider;

  public DownStateInfoHelper_Factory(Provider<DBHelper> mDbHelperProvider, Provider<UserHelper> mUserHelperProvider) {
    this.mDbHelperProvider = mDbHelperProvider;
    this.mUserHelperProvider = mUserHelperProvider;
  }

  @Override
  public DownStateInfoHelper get() {
    // Each call returns a separate helper rather than the shared getInstance one.
    DownStateInfoHelper instance = newDownStateInfoHelper();
    BaseDbHelper_MembersInjector.injectMDbHelper(instance, mDbHelperProvider.get());
    BaseDbHelper_MembersInjector.injectMUserHelper(instance, mUserHelperProvider.get());
    return instance;
  }

  public static DownStateInfoHelper_Factory create(Provider<DBHelper> mDbHelperProvider, Provider<UserHelper> mUserHelperProvider) {
    return new DownStateInfoHelper_Factory(mDbHelperProvider, mUserHelperProvider);
  }

  /**
   * Bare construction; no DBHelper is set, so the DAO is not yet reachable.
   */
  public static DownStateInfoHelper newDownStateInfoHelper() {
    return new DownStateInfoHelper();
  }
}
