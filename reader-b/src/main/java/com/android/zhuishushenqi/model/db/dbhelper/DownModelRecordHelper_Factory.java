/*
 * Builds DownModelRecordHelper objects for Dagger. get() constructs a new helper and then injects
 * a DBHelper and a UserHelper from its providers through BaseDbHelper_MembersInjector.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.BaseDbHelper_MembersInjector;
import com.android.zhuishushenqi.base.UserHelper;
import com.android.zhuishushenqi.model.db.DBHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownModelRecordHelper_Factory implements Factory<DownModelRecordHelper> {
  private final Provider<DBHelper> mDbHelperProvider;

  private final Provider<UserHelper> mUserHelperProvider;

  public DownModelRecordHelper_Factory(Provider<DBHelper> mDbHelperProvider, Provider<UserHelper> mUserHelperProvider) {
    this.mDbHelperProvider = mDbHelperProvider;
    this.mUserHelperProvider = mUserHelperProvider;
  }

  @Override
  public DownModelRecordHelper get() {
    // A new helper on every call; this is separate from the shared instance that
    // DownModelRecordHelper.getInstance keeps.
    DownModelRecordHelper instance = newDownModelRecordHelper();
    BaseDbHelper_MembersInjector.injectMDbHelper(instance, mDbHelperProvider.get());
    BaseDbHelper_MembersInjector.injectMUserHelper(instance, mUserHelperProvider.get());
    return instance;
  }

  public static DownModelRecordHelper_Factory create(Provider<DBHelper> mDbHelperProvider, Provider<UserHelper> mUserHelperProvider) {
    return new DownModelRecordHelper_Factory(mDbHelperProvider, mUserHelperProvider);
  }

  /**
   * Bare construction; the result cannot reach its DAO until a DBHelper is injected.
   */
  public static DownModelRecordHelper newDownModelRecordHelper() {
    return new DownModelRecordHelper();
  }
}
