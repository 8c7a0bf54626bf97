/*
 * Dagger factory for SyncAccountHelper. get() constructs a helper with the no-argument
 * constructor, then injects a DBHelper and a NewUserUtil through HelperInjector, asking both
 * providers on every call. Each call therefore returns a new helper, separate from the static
 * instance.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.HelperInjector;
import com.android.zhuishushenqi.base.NewUserUtil;
import com.android.zhuishushenqi.model.db.DBHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncAccountHelper_Factory implements Factory<SyncAccountHelper> {
  private final Provider<DBHelper> mDbHelperProvider;

  private final Provider<NewUserUtil> mUserHelperProvider;

  public SyncAccountHelper_Factory(Provider<DBHelper> mDbHelperProvider,
      Provider<NewUserUtil> mUserHelperProvider) {
    this.mDbHelperProvider = mDbHelperProvider;
    this.mUserHelperProvider = mUserHelperProvider;
  }

  @Override
  public SyncAccountHelper get() {
    // Members are injected after construction, database helper first.
    SyncAccountHelper instance = newSyncAccountHelper();
    HelperInjector.injectDbHelper(instance, mDbHelperProvider.get());
    HelperInjector.injectUserHelper(instance, mUserHelperProvider.get());
    return instance;
  }

  public static SyncAccountHelper_Factory create(Provider<DBHelper> mDbHelperProvider,
      Provider<NewUserUtil> mUserHelperProvider) {
    return new SyncAccountHelper_Factory(mDbHelperProvider, mUserHelperProvider);
  }

  /**
   * Returns a helper with neither member set.
   */
  public static SyncAccountHelper newSyncAccountHelper() {
    return new SyncAccountHelper();
  }
}
