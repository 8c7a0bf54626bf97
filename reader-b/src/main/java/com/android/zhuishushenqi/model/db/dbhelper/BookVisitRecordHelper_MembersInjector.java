/*
 * Fills an existing BookVisitRecordHelper with the database helper and the user helper, taken from
 * its two providers and passed through HelperInjector. create is a static way to build the
 * injector.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.HelperInjector;
import com.android.zhuishushenqi.base.NewUserUtil;
import com.android.zhuishushenqi.model.db.DBHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookVisitRecordHelper_MembersInjector implements MembersInjector<BookVisitRecordHelper> {
  private final Provider<DBHelper> mDbHelperProvider;

  private final Provider<NewUserUtil> mUserHelperProvider;

  public BookVisitRecordHelper_MembersInjector(Provider<DBHelper> mDbHelperProvider, Provider<NewUserUtil> mUserHelperProvider) {  
    this.mDbHelperProvider = mDbHelperProvider;
    this.mUserHelperProvider = mUserHelperProvider;
  }

  public static MembersInjector<BookVisitRecordHelper> create(Provider<DBHelper> mDbHelperProvider, Provider<NewUserUtil> mUserHelperProvider) {  
      return new BookVisitRecordHelper_MembersInjector(mDbHelperProvider, mUserHelperProvider);
  }

  @Override
  public final void injectMembers(BookVisitRecordHelper instance) {  
    // Asks both providers again on each call, then injects the database helper before the user
    // helper into an instance made elsewhere.
    HelperInjector.inject(instance,mDbHelperProvider.get());
    HelperInjector.inject(instance,mUserHelperProvider.get());
  }
}
