/*
 * Supplies the two dependencies to a DnsCacheRecordHelper that already exists rather than building
 * one. injectMembers pulls a DBHelper and a UserHelper from its providers and passes both to
 * BaseDbHelper_MembersInjector.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.BaseDbHelper_MembersInjector;
import com.android.zhuishushenqi.base.UserHelper;
import com.android.zhuishushenqi.model.db.DBHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DnsCacheRecordHelper_MembersInjector implements MembersInjector<DnsCacheRecordHelper> {
  private final Provider<DBHelper> mDbHelperProvider;

  private final Provider<UserHelper> mUserHelperProvider;

  public DnsCacheRecordHelper_MembersInjector(Provider<DBHelper> mDbHelperProvider, Provider<UserHelper> mUserHelperProvider) {
    this.mDbHelperProvider = mDbHelperProvider;
    this.mUserHelperProvider = mUserHelperProvider;
  }

  public static MembersInjector<DnsCacheRecordHelper> create(Provider<DBHelper> mDbHelperProvider, Provider<UserHelper> mUserHelperProvider) {
    return new DnsCacheRecordHelper_MembersInjector(mDbHelperProvider, mUserHelperProvider);
  }

  @Override
  public void injectMembers(DnsCacheRecordHelper instance) {
    // The providers are read on every call, so injecting the same instance twice may give it
    // different objects if the providers do not cache.
    BaseDbHelper_MembersInjector.injectMDbHelper(instance, mDbHelperProvider.get());
    BaseDbHelper_MembersInjector.injectMUserHelper(instance, mUserHelperProvider.get());
  }
}
