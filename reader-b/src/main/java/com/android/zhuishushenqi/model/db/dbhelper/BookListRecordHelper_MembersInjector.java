/*
 * Dagger members injector that supplies a DBHelper and a NewUserUtil through HelperInjector to a
 * BookListRecordHelper created elsewhere, such as by its plain constructor.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.HelperInjector;
import com.android.zhuishushenqi.base.NewUserUtil;
import com.android.zhuishushenqi.model.db.DBHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookListRecordHelper_MembersInjector implements MembersInjector<BookListRecordHelper> {
  private final Provider<DBHelper> mDbHelperProvider;

  private final Provider<NewUserUtil> mUserHelperProvider;

  public BookListRecordHelper_MembersInjector(Provider<DBHelper> mDbHelperProvider,
      Provider<NewUserUtil> mUserHelperProvider) {
    this.mDbHelperProvider = mDbHelperProvider;
    this.mUserHelperProvider = mUserHelperProvider;
  }

  public static MembersInjector<BookListRecordHelper> create(Provider<DBHelper> mDbHelperProvider,
      Provider<NewUserUtil> mUserHelperProvider) {
    return new BookListRecordHelper_MembersInjector(mDbHelperProvider, mUserHelperProvider);
  }

  @Override
  public final void injectMembers(BookListRecordHelper instance) {
    // Both providers are queried on every call, so repeated injection can swap in new dependency
    // objects.
    HelperInjector.injectDbHelper(instance, mDbHelperProvider.get());
    HelperInjector.injectUserHelper(instance, mUserHelperProvider.get());
  }
}
