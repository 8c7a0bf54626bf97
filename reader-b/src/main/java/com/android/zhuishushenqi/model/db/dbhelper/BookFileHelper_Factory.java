/*
 * Dagger factory that builds a BookFileHelper with the plain constructor, then fills its database
 * and user dependencies through HelperInjector. Every get call yields a new helper and asks both
 * providers for a value again.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.HelperInjector;
import com.android.zhuishushenqi.base.NewUserUtil;
import com.android.zhuishushenqi.model.db.DBHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookFileHelper_Factory implements Factory<BookFileHelper> {
  private final Provider<DBHelper> mDbHelperProvider;

  private final Provider<NewUserUtil> mUserHelperProvider;

  public BookFileHelper_Factory(Provider<DBHelper> mDbHelperProvider,
      Provider<NewUserUtil> mUserHelperProvider) {
    this.mDbHelperProvider = mDbHelperProvider;
    this.mUserHelperProvider = mUserHelperProvider;
  }

  @Override
  public final BookFileHelper get() {
    // The helper is constructed first because injection writes into an existing instance.
    // Returning it before both inject calls would leave getDao without a database helper.
    BookFileHelper instance = newBookFileHelper();
    HelperInjector.injectDbHelper(instance, mDbHelperProvider.get());
    HelperInjector.injectUserHelper(instance, mUserHelperProvider.get());
    return instance;
  }

  public static BookFileHelper_Factory create(Provider<DBHelper> mDbHelperProvider,
      Provider<NewUserUtil> mUserHelperProvider) {
    return new BookFileHelper_Factory(mDbHelperProvider, mUserHelperProvider);
  }

  /**
   * Builds the helper with nothing injected, so the caller must inject its members before using
   * it.
   */
  public static BookFileHelper newBookFileHelper() {
    return new BookFileHelper();
  }
}
