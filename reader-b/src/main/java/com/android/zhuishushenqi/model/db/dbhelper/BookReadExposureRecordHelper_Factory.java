/*
 * Dagger factory that builds a new BookReadExposureRecordHelper on each get call. It then sets its
 * DBHelper and NewUserUtil through HelperInjector, using fresh values from both providers.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.HelperInjector;
import com.android.zhuishushenqi.base.NewUserUtil;
import com.android.zhuishushenqi.model.db.DBHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookReadExposureRecordHelper_Factory implements Factory<BookReadExposureRecordHelper> {
  private final Provider<DBHelper> mDbHelperProvider;

  private final Provider<NewUserUtil> mUserHelperProvider;

  public BookReadExposureRecordHelper_Factory(Provider<DBHelper> mDbHelperProvider,
      Provider<NewUserUtil> mUserHelperProvider) {
    this.mDbHelperProvider = mDbHelperProvider;
    this.mUserHelperProvider = mUserHelperProvider;
  }

  @Override
  public final BookReadExposureRecordHelper get() {
    // The instance is created before injection because HelperInjector writes into an existing
    // object. Exposure queries run through getDao need the database helper set first.
    BookReadExposureRecordHelper instance = newBookReadExposureRecordHelper();
    HelperInjector.injectDbHelper(instance, mDbHelperProvider.get());
    HelperInjector.injectUserHelper(instance, mUserHelperProvider.get());
    return instance;
  }

  public static BookReadExposureRecordHelper_Factory create(Provider<DBHelper> mDbHelperProvider,
      Provider<NewUserUtil> mUserHelperProvider) {
    return new BookReadExposureRecordHelper_Factory(mDbHelperProvider, mUserHelperProvider);
  }

  /**
   * Gives an uninjected helper, so the caller must supply its dependencies, for example through
   * the members injector.
   */
  public static BookReadExposureRecordHelper newBookReadExposureRecordHelper() {
    return new BookReadExposureRecordHelper();
  }
}
