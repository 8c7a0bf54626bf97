/*
 * Dagger members injector that fills an already constructed BookFileHelper with a DBHelper and a
 * NewUserUtil through HelperInjector. Instances created outside the factory can then reach the
 * database.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.HelperInjector;
import com.android.zhuishushenqi.base.NewUserUtil;
import com.android.zhuishushenqi.model.db.DBHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookFileHelper_MembersInjector implements MembersInjector<BookFileHelper> {
  private final Provider<DBHelper> mDbHelperProvider;

  private final Provider<NewUserUtil> mUserHelperProvider;

  public BookFileHelper_MembersInjector(Provider<DBHelper> mDbHelperProvider,
      Provider<NewUserUtil> mUserHelperProvider) {
    this.mDbHelperProvider = mDbHelperProvider;
    this.mUserHelperProvider = mUserHelperProvider;
  }

  public static MembersInjector<BookFileHelper> create(Provider<DBHelper> mDbHelperProvider,
      Provider<NewUserUtil> mUserHelperProvider) {
    return new BookFileHelper_MembersInjector(mDbHelperProvider, mUserHelperProvider);
  }

  @Override
  public final void injectMembers(BookFileHelper instance) {
    // Each call pulls values from both providers again. Injecting the same instance twice may
    // therefore overwrite its earlier dependencies.
    HelperInjector.injectDbHelper(instance, mDbHelperProvider.get());
    HelperInjector.injectUserHelper(instance, mUserHelperProvider.get());
  }
}
