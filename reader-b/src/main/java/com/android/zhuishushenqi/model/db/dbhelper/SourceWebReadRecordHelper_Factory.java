/*
 * Dagger factory for SourceWebReadRecordHelper. get() constructs a helper and then injects a
 * DBHelper and a NewUserUtil through HelperInjector. Each call produces a separate object, so it
 * does not share the helper's own static singleton.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.HelperInjector;
import com.android.zhuishushenqi.base.NewUserUtil;
import com.android.zhuishushenqi.model.db.DBHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SourceWebReadRecordHelper_Factory implements
    Factory<SourceWebReadRecordHelper> {
  private final Provider<DBHelper> mDbHelperProvider;

  private final Provider<NewUserUtil> mUserHelperProvider;

  public SourceWebReadRecordHelper_Factory(Provider<DBHelper> mDbHelperProvider,
      Provider<NewUserUtil> mUserHelperProvider) {
    this.mDbHelperProvider = mDbHelperProvider;
    this.mUserHelperProvider = mUserHelperProvider;
  }

  @Override
  public SourceWebReadRecordHelper get() {
    // Members are set after the no-argument constructor returns. The order is database helper
    // first, then user helper.
    SourceWebReadRecordHelper instance = newSourceWebReadRecordHelper();
    HelperInjector.injectDbHelper(instance, mDbHelperProvider.get());
    HelperInjector.injectUserHelper(instance, mUserHelperProvider.get());
    return instance;
  }

  public static SourceWebReadRecordHelper_Factory create(
      Provider<DBHelper> mDbHelperProvider, Provider<NewUserUtil> mUserHelperProvider) {
    return new SourceWebReadRecordHelper_Factory(mDbHelperProvider, mUserHelperProvider);
  }

  /**
   * Returns an uninjected helper. It is only ready once the two HelperInjector calls in get() have
   * run.
   */
  public static SourceWebReadRecordHelper newSourceWebReadRecordHelper() {
    return new SourceWebReadRecordHelper();
  }
}
