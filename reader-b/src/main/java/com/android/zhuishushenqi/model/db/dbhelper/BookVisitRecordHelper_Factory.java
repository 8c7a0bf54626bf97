/*
 * Builds BookVisitRecordHelper instances for Dagger. get makes a new helper and passes it the
 * database helper and the user helper from the two providers through HelperInjector. create wraps
 * the providers, and newBookVisitRecordHelper returns a bare helper with nothing injected.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.HelperInjector;
import com.android.zhuishushenqi.base.NewUserUtil;
import com.android.zhuishushenqi.model.db.DBHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookVisitRecordHelper_Factory implements Factory<BookVisitRecordHelper> {
  private final Provider<DBHelper> mDbHelperProvider;

  private final Provider<NewUserUtil> mUserHelperProvider;

  public BookVisitRecordHelper_Factory(Provider<DBHelper> mDbHelperProvider, Provider<NewUserUtil> mUserHelperProvider) {  
    this.mDbHelperProvider = mDbHelperProvider;
    this.mUserHelperProvider = mUserHelperProvider;
  }

  @Override
  public final BookVisitRecordHelper get() {  
    // Every call makes a separate instance, apart from the shared one that getInstance keeps, and
    // asks both providers again.
    BookVisitRecordHelper instance = new BookVisitRecordHelper();
    HelperInjector.inject(instance,mDbHelperProvider.get());
    HelperInjector.inject(instance,mUserHelperProvider.get());
    return instance;
  }

  public static BookVisitRecordHelper_Factory create(Provider<DBHelper> mDbHelperProvider, Provider<NewUserUtil> mUserHelperProvider) {  
    return new BookVisitRecordHelper_Factory(mDbHelperProvider, mUserHelperProvider);
  }

  public static BookVisitRecordHelper newBookVisitRecordHelper() {  
    return new BookVisitRecordHelper();
  }
}
