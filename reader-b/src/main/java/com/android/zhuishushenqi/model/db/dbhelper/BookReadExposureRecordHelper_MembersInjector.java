/*
 * Dagger members injector for BookReadExposureRecordHelper. It sets the DBHelper and NewUserUtil
 * on an existing instance through HelperInjector, so a helper built by its plain constructor can
 * reach the exposure table.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.HelperInjector;
import com.android.zhuishushenqi.base.NewUserUtil;
import com.android.zhuishushenqi.model.db.DBHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookReadExposureRecordHelper_MembersInjector implements MembersInjector<BookReadExposureRecordHelper> {
  private final Provider<DBHelper> mDbHelperProvider;

  private final Provider<NewUserUtil> mUserHelperProvider;

  public BookReadExposureRecordHelper_MembersInjector(Provider<DBHelper> mDbHelperProvider,
      Provider<NewUserUtil> mUserHelperProvider) {
    this.mDbHelperProvider = mDbHelperProvider;
    this.mUserHelperProvider = mUserHelperProvider;
  }

  public static MembersInjector<BookReadExposureRecordHelper> create(
      Provider<DBHelper> mDbHelperProvider, Provider<NewUserUtil> mUserHelperProvider) {
    return new BookReadExposureRecordHelper_MembersInjector(mDbHelperProvider, mUserHelperProvider);
  }

  @Override
  public final void injectMembers(BookReadExposureRecordHelper instance) {
    // Each call takes new values from both providers, so injecting again may replace dependencies
    // the instance already holds.
    HelperInjector.injectDbHelper(instance, mDbHelperProvider.get());
    HelperInjector.injectUserHelper(instance, mUserHelperProvider.get());
  }
}
