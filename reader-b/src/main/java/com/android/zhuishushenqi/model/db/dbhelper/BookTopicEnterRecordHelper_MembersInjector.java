/*
 * Fills an existing BookTopicEnterRecordHelper with the database helper and the user helper, taken
 * from its two providers and passed through HelperInjector. create is a static way to build the
 * injector.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.HelperInjector;
import com.android.zhuishushenqi.base.NewUserUtil;
import com.android.zhuishushenqi.model.db.DBHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookTopicEnterRecordHelper_MembersInjector implements MembersInjector<BookTopicEnterRecordHelper> {
  private final Provider<DBHelper> mDbHelperProvider;

  private final Provider<NewUserUtil> mUserHelperProvider;

  public BookTopicEnterRecordHelper_MembersInjector(Provider<DBHelper> mDbHelperProvider, Provider<NewUserUtil> mUserHelperProvider) {  
    this.mDbHelperProvider = mDbHelperProvider;
    this.mUserHelperProvider = mUserHelperProvider;
  }

  public static MembersInjector<BookTopicEnterRecordHelper> create(Provider<DBHelper> mDbHelperProvider, Provider<NewUserUtil> mUserHelperProvider) {  
      return new BookTopicEnterRecordHelper_MembersInjector(mDbHelperProvider, mUserHelperProvider);
  }

  @Override
  public final void injectMembers(BookTopicEnterRecordHelper instance) {  
    HelperInjector.inject(instance,mDbHelperProvider.get());
    HelperInjector.inject(instance,mUserHelperProvider.get());
  }
}
