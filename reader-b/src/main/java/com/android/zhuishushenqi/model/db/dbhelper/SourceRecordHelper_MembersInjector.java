/*
 * Fills the DBHelper and NewUserUtil members of a SourceRecordHelper that has already been
 * constructed. It uses the same two HelperInjector calls as the factory's get(). Each
 * injectMembers call asks both providers again, so the same helper injected twice receives
 * whatever the providers return at that time.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.HelperInjector;
import com.android.zhuishushenqi.base.NewUserUtil;
import com.android.zhuishushenqi.model.db.DBHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SourceRecordHelper_MembersInjector implements
    MembersInjector<SourceRecordHelper> {
  private final Provider<DBHelper> mDbHelperProvider;

  private final Provider<NewUserUtil> mUserHelperProvider;

  public SourceRecordHelper_MembersInjector(Provider<DBHelper> mDbHelperProvider,
      Provider<NewUserUtil> mUserHelperProvider) {
    this.mDbHelperProvider = mDbHelperProvider;
    this.mUserHelperProvider = mUserHelperProvider;
  }

  /**
   * Returns the injector typed as MembersInjector, so callers depend only on the injectMembers
   * contract.
   */
  public static MembersInjector<SourceRecordHelper> create(
      Provider<DBHelper> mDbHelperProvider, Provider<NewUserUtil> mUserHelperProvider) {
    return new SourceRecordHelper_MembersInjector(mDbHelperProvider, mUserHelperProvider);
  }

  @Override
  public void injectMembers(SourceRecordHelper instance) {
    // The database helper is injected first and the user helper second, matching the order in the
    // factory's get().
    HelperInjector.injectDbHelper(instance, mDbHelperProvider.get());
    HelperInjector.injectUserHelper(instance, mUserHelperProvider.get());
  }
}
