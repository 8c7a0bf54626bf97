/*
 * Gives an existing DownloadChapterInfoHelper its DBHelper and UserHelper by reading both
 * providers and passing the values to BaseDbHelper_MembersInjector.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.BaseDbHelper_MembersInjector;
import com.android.zhuishushenqi.base.UserHelper;
import com.android.zhuishushenqi.model.db.DBHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadChapterInfoHelper_MembersInjector implements MembersInjector<DownloadChapterInfoHelper> {
  private final Provider<DBHelper> mDbHelperProvider;

  private final Provider<UserHelper> mUserHelperProvider;

  public DownloadChapterInfoHelper_MembersInjector(Provider<DBHelper> mDbHelperProvider, Provider<UserHelper> mUserHelperProvider) {
    this.mDbHelperProvider = mDbHelperProvider;
    this.mUserHelperProvider = mUserHelperProvider;
  }

  public static MembersInjector<DownloadChapterInfoHelper> create(Provider<DBHelper> mDbHelperProvider, Provider<UserHelper> mUserHelperProvider) {
    return new DownloadChapterInfoHelper_MembersInjector(mDbHelperProvider, mUserHelperProvider);
  }

  @Override
  public void injectMembers(DownloadChapterInfoHelper instance) {
    // Provider values are fetched on each call, so repeated injection may replace the fields with
    // different objects.
    BaseDbHelper_MembersInjector.injectMDbHelper(instance, mDbHelperProvider.get());
    BaseDbHelper_MembersInjector.injectMUserHelper(instance, mUserHelperProvider.get());
  }
}
