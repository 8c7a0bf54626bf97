/*
 * Injects a DBHelper and a UserHelper into a DownStateInfoHelper that has already been
 * constructed, reading both providers on each injectMembers call.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.BaseDbHelper_MembersInjector;
import com.android.zhuishushenqi.base.UserHelper;
import com.android.zhuishushenqi.model.db.DBHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownStateInfoHelper_MembersInjector implements MembersInjector<DownStateInfoHelper> {
  private final Provider<DBHelper> mDbHelperProvider;

  private final Provider<UserHelper> mUserHelperProvider;

  public DownStateInfoHelper_MembersInjector(Provider<DBHelper> mDbHelperProvider, Provider<UserHelper> mUserHelperProvider) {
    this.mDbHelperProvider = mDbHelperProvider;
    this.mUserHelperProvider = mUserHelperProvider;
  }

  public static MembersInjector<DownStateInfoHelper> create(Provider<DBHelper> mDbHelperProvider, Provider<UserHelper> mUserHelperProvider) {
    return new DownStateInfoHelper_MembersInjector(mDbHelperProvider, mUserHelperProvider);
  }

  @Override
  public void injectMembers(DownStateInfoHelper instance) {
    // The DBHelper has to be set before query or the other DAO methods run, since getDao goes
    // through it.
    BaseDbHelper_MembersInjector.injectMDbHelper(instance, mDbHelperProvider.get());
    BaseDbHelper_MembersInjector.injectMUserHelper(instance, mUserHelperProvider.get());
  }
}
