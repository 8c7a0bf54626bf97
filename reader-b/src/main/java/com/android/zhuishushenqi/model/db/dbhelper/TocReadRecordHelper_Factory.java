/*
 * Dagger factory for TocReadRecordHelper. get() constructs a helper and then injects a DBHelper
 * and a NewUserUtil through HelperInjector, reading both providers each time. Every call returns a
 * new helper, separate from the instance kept by getInstance().
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.HelperInjector;
import com.android.zhuishushenqi.base.NewUserUtil;
import com.android.zhuishushenqi.model.db.DBHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TocReadRecordHelper_Factory implements Factory<TocReadRecordHelper> {
  private final Provider<DBHelper> mDbHelperProvider;

  private final Provider<NewUserUtil> mUserHelperProvider;

  public TocReadRecordHelper_Factory(Provider<DBHelper> mDbHelperProvider,
      Provider<NewUserUtil> mUserHelperProvider) {
    this.mDbHelperProvider = mDbHelperProvider;
    this.mUserHelperProvider = mUserHelperProvider;
  }

  @Override
  public TocReadRecordHelper get() {
    // Injection must follow construction. The database helper is set first, then the user helper.
    TocReadRecordHelper instance = newTocReadRecordHelper();
    HelperInjector.injectDbHelper(instance, mDbHelperProvider.get());
    HelperInjector.injectUserHelper(instance, mUserHelperProvider.get());
    return instance;
  }

  public static TocReadRecordHelper_Factory create(Provider<DBHelper> mDbHelperProvider,
      Provider<NewUserUtil> mUserHelperProvider) {
    return new TocReadRecordHelper_Factory(mDbHelperProvider, mUserHelperProvider);
  }

  /**
   * Returns a helper that has no members injected yet.
   */
  public static TocReadRecordHelper newTocReadRecordHelper() {
    return new TocReadRecordHelper();
  }
}
