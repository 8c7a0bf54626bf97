/*
 * Fills the DBHelper and UserHelper of a DownloadItemHelper made elsewhere, reading both providers
 * each time injectMembers runs.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.BaseDbHelper_MembersInjector;
import com.android.zhuishushenqi.base.UserHelper;
import com.android.zhuishushenqi.model.db.DBHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadItemHelper_MembersInjector implements MembersInjector<DownloadItemHelper> {
  private final Provider<DBHelper> mDbHelperProvider;

  private final Provider<UserHelper> mUserHelperProvider;

  public DownloadItemHelper_MembersInjector(Provider<DBHelper> mDbHelperProvider, Provider<UserHelper> mUserHelperProvider) {
    this.mDbHelperProvider = mDbHelperProvider;
    this.mUserHelperProvider = mUserHelperProvider;
  }

  public static MembersInjector<DownloadItemHelper> create(Provider<DBHelper> mDbHelperProvider, Provider<UserHelper> mUserHelperProvider) {
    return new DownloadItemHelper_MembersInjector(mDbHelperProvider, mUserHelperProvider);
  }

  @Override
  public void injectMembers(DownloadItemHelper instance) {
    // The DBHelper must be set before existsInDb is called, since getDao goes through it.
    BaseDbHelper_MembersInjector.injectMDbHelper(instance, mDbHelperProvider.get());
    BaseDbHelper_MembersInjector.injectMUserHelper(instance, mUserHelperProvider.get());
  }
}
