/*
 * Fills an existing CoinReadChapterRecordHelper with the database helper and the user helper,
 * taken from its two providers and passed through HelperInjector. create is a static way to build
 * the injector.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.HelperInjector;
import com.android.zhuishushenqi.base.NewUserUtil;
import com.android.zhuishushenqi.model.db.DBHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoinReadChapterRecordHelper_MembersInjector implements MembersInjector<CoinReadChapterRecordHelper> {
  private final Provider<DBHelper> mDbHelperProvider;
  
  private final Provider<NewUserUtil> mUserHelperProvider;

  public CoinReadChapterRecordHelper_MembersInjector(Provider<DBHelper> mDbHelperProvider, Provider<NewUserUtil> mUserHelperProvider) {  
    this.mDbHelperProvider = mDbHelperProvider;
    this.mUserHelperProvider = mUserHelperProvider;
  }

  public static MembersInjector<CoinReadChapterRecordHelper> create(Provider<DBHelper> mDbHelperProvider, Provider<NewUserUtil> mUserHelperProvider) {  
      return new CoinReadChapterRecordHelper_MembersInjector(mDbHelperProvider, mUserHelperProvider);
  }

  @Override
  public final void injectMembers(CoinReadChapterRecordHelper instance) {  
    HelperInjector.inject(instance,mDbHelperProvider.get());
    HelperInjector.inject(instance,mUserHelperProvider.get());
  }
}
