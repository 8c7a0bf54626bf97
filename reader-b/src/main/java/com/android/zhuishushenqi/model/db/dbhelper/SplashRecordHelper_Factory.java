/*
 * Dagger factory for SplashRecordHelper. get() constructs a helper and then sets its DBHelper and
 * NewUserUtil through HelperInjector, asking both providers again each time. A helper from this
 * factory is separate from the instance cached by SplashRecordHelper.getInstance().
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.HelperInjector;
import com.android.zhuishushenqi.base.NewUserUtil;
import com.android.zhuishushenqi.model.db.DBHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashRecordHelper_Factory implements Factory<SplashRecordHelper> {
  private final Provider<DBHelper> mDbHelperProvider;

  private final Provider<NewUserUtil> mUserHelperProvider;

  public SplashRecordHelper_Factory(Provider<DBHelper> mDbHelperProvider,
      Provider<NewUserUtil> mUserHelperProvider) {
    this.mDbHelperProvider = mDbHelperProvider;
    this.mUserHelperProvider = mUserHelperProvider;
  }

  @Override
  public SplashRecordHelper get() {
    // Injection follows construction, with the database helper set before the user helper.
    SplashRecordHelper instance = newSplashRecordHelper();
    HelperInjector.injectDbHelper(instance, mDbHelperProvider.get());
    HelperInjector.injectUserHelper(instance, mUserHelperProvider.get());
    return instance;
  }

  public static SplashRecordHelper_Factory create(Provider<DBHelper> mDbHelperProvider,
      Provider<NewUserUtil> mUserHelperProvider) {
    return new SplashRecordHelper_Factory(mDbHelperProvider, mUserHelperProvider);
  }

  /**
   * Creates a helper with no members set.
   */
  public static SplashRecordHelper newSplashRecordHelper() {
    return new SplashRecordHelper();
  }
}
