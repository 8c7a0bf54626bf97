/*
 * Injects a DBHelper and a NewUserUtil into an existing SourceWebReadRecordHelper, reading both
 * providers on every injectMembers call. The steps match the factory's get() after construction,
 * so objects built either way end up with the same two members set.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.HelperInjector;
import com.android.zhuishushenqi.base.NewUserUtil;
import com.android.zhuishushenqi.model.db.DBHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SourceWebReadRecordHelper_MembersInjector implements
    MembersInjector<SourceWebReadRecordHelper> {
  private final Provider<DBHelper> mDbHelperProvider;

  private final Provider<NewUserUtil> mUserHelperProvider;

  public SourceWebReadRecordHelper_MembersInjector(Provider<DBHelper> mDbHelperProvider,
      Provider<NewUserUtil> mUserHelperProvider) {
    this.mDbHelperProvider = mDbHelperProvider;
    this.mUserHelperProvider = mUserHelperProvider;
  }

  /**
   * Static constructor returning the MembersInjector interface type.
   */
  public static MembersInjector<SourceWebReadRecordHelper> create(
      Provider<DBHelper> mDbHelperProvider, Provider<NewUserUtil> mUserHelperProvider) {
    return new SourceWebReadRecordHelper_MembersInjector(mDbHelperProvider, mUserHelperProvider);
  }

  @Override
  public void injectMembers(SourceWebReadRecordHelper instance) {
    // Database helper first, then user helper, in the same order as the factory.
    HelperInjector.injectDbHelper(instance, mDbHelperProvider.get());
    HelperInjector.injectUserHelper(instance, mUserHelperProvider.get());
  }
}
