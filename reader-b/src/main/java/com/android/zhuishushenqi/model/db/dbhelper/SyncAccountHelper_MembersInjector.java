/*
 * Injects a DBHelper and a NewUserUtil into an already constructed SyncAccountHelper. It reads
 * both providers on each injectMembers call and uses the same HelperInjector calls as the factory,
 * so both creation paths set the same two members.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.HelperInjector;
import com.android.zhuishushenqi.base.NewUserUtil;
import com.android.zhuishushenqi.model.db.DBHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncAccountHelper_MembersInjector implements
    MembersInjector<SyncAccountHelper> {
  private final Provider<DBHelper> mDbHelperProvider;

  private final Provider<NewUserUtil> mUserHelperProvider;

  public SyncAccountHelper_MembersInjector(Provider<DBHelper> mDbHelperProvider,
      Provider<NewUserUtil> mUserHelperProvider) {
    this.mDbHelperProvider = mDbHelperProvider;
    this.mUserHelperProvider = mUserHelperProvider;
  }

  /**
   * Static constructor typed as MembersInjector.
   */
  public static MembersInjector<SyncAccountHelper> create(
      Provider<DBHelper> mDbHelperProvider, Provider<NewUserUtil> mUserHelperProvider) {
    return new SyncAccountHelper_MembersInjector(mDbHelperProvider, mUserHelperProvider);
  }

  @Override
  public void injectMembers(SyncAccountHelper instance) {
    // Database helper first, then user helper, matching the factory.
    HelperInjector.injectDbHelper(instance, mDbHelperProvider.get());
    HelperInjector.injectUserHelper(instance, mUserHelperProvider.get());
  }
}
