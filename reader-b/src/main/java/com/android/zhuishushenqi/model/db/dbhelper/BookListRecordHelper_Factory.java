/*
 * Dagger factory that creates a new BookListRecordHelper on each get call. It then injects a
 * DBHelper and a NewUserUtil taken fresh from the providers through HelperInjector.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.HelperInjector;
import com.android.zhuishushenqi.base.NewUserUtil;
import com.android.zhuishushenqi.model.db.DBHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookListRecordHelper_Factory implements Factory<BookListRecordHelper> {
  private final Provider<DBHelper> mDbHelperProvider;

  private final Provider<NewUserUtil> mUserHelperProvider;

  public BookListRecordHelper_Factory(Provider<DBHelper> mDbHelperProvider,
      Provider<NewUserUtil> mUserHelperProvider) {
    this.mDbHelperProvider = mDbHelperProvider;
    this.mUserHelperProvider = mUserHelperProvider;
  }

  @Override
  public final BookListRecordHelper get() {
    // The instance must exist before HelperInjector can write into it. It is returned only after
    // both dependencies are set, so its first query can open a session.
    BookListRecordHelper instance = newBookListRecordHelper();
    HelperInjector.injectDbHelper(instance, mDbHelperProvider.get());
    HelperInjector.injectUserHelper(instance, mUserHelperProvider.get());
    return instance;
  }

  public static BookListRecordHelper_Factory create(Provider<DBHelper> mDbHelperProvider,
      Provider<NewUserUtil> mUserHelperProvider) {
    return new BookListRecordHelper_Factory(mDbHelperProvider, mUserHelperProvider);
  }

  /**
   * Returns a bare helper with no dependencies injected; getDao on it would have no database
   * helper.
   */
  public static BookListRecordHelper newBookListRecordHelper() {
    return new BookListRecordHelper();
  }
}
