/*
 * Fills in the DBHelper and UserHelper of a DownModelRecordHelper built elsewhere. Each
 * injectMembers call reads both providers afresh and passes the values to
 * BaseDbHelper_MembersInjector.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.BaseDbHelper_MembersInjector;
import com.android.zhuishushenqi.base.UserHelper;
import com.android.zhuishushenqi.model.db.DBHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownModelRecordHelper_MembersInjector implements MembersInjector<DownModelRecordHelper> {
  private final Provider<DBHelper> mDbHelperProvider;

  private final Provider<UserHelper> mUserHelperProvider;

  public DownModelRecordHelper_MembersInjector(Provider<DBHelper> mDbHelperProvider, Provider<UserHelper> mUserHelperProvider) {
    this.mDbHelperProvider = mDbHelperProvider;
    this.mUserHelperProvider = mUserHelperProvider;
  }

  public static MembersInjector<DownModelRecordHelper> create(Provider<DBHelper> mDbHelperProvider, Provider<UserHelper> mUserHelperProvider) {
    return new DownModelRecordHelper_MembersInjector(mDbHelperProvider, mUserHelperProvider);
  }

  @Override
  public void injectMembers(DownModelRecordHelper instance) {
    // The DBHelper must be in place before any query, because getDao reads the session from it.
    BaseDbHelper_MembersInjector.injectMDbHelper(instance, mDbHelperProvider.get());
    BaseDbHelper_MembersInjector.injectMUserHelper(instance, mUserHelperProvider.get());
  }
}
