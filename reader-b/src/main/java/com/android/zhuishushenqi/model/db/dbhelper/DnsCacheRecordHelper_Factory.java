/*
 * Builds DnsCacheRecordHelper objects for Dagger. get() constructs a fresh helper, then hands it a
 * DBHelper and a UserHelper taken from the two providers, passing each through
 * BaseDbHelper_MembersInjector.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.BaseDbHelper_MembersInjector;
import com.android.zhuishushenqi.base.UserHelper;
import com.android.zhuishushenqi.model.db.DBHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DnsCacheRecordHelper_Factory implements Factory<DnsCacheRecordHelper> {
  private final Provider<DBHelper> mDbHelperProvider;

  private final Provider<UserHelper> mUserHelperProvider;

  public DnsCacheRecordHelper_Factory(Provider<DBHelper> mDbHelperProvider, Provider<UserHelper> mUserHelperProvider) {
    this.mDbHelperProvider = mDbHelperProvider;
    this.mUserHelperProvider = mUserHelperProvider;
  }

  @Override
  public DnsCacheRecordHelper get() {
    // Each call to get() makes a new helper, so this factory by itself shares nothing between
    // callers.
    DnsCacheRecordHelper instance = newDnsCacheRecordHelper();
    BaseDbHelper_MembersInjector.injectMDbHelper(instance, mDbHelperProvider.get());
    BaseDbHelper_MembersInjector.injectMUserHelper(instance, mUserHelperProvider.get());
    return instance;
  }

  public static DnsCacheRecordHelper_Factory create(Provider<DBHelper> mDbHelperProvider, Provider<UserHelper> mUserHelperProvider) {
    return new DnsCacheRecordHelper_Factory(mDbHelperProvider, mUserHelperProvider);
  }

  /**
   * Plain construction with nothing injected; the helper has no DBHelper until its members are
   * injected.
   */
  public static DnsCacheRecordHelper newDnsCacheRecordHelper() {
    return new DnsCacheRecordHelper();
  }
}
