/*
 * Fills the database-helper and user-helper fields of a TweetCacheHelper that already exists, such
 * as one made with its own constructor. Each call pulls one value from each stored provider.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.HelperInjector;
import com.android.zhuishushenqi.base.NewUserUtil;
import com.android.zhuishushenqi.model.db.DBHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TweetCacheHelper_MembersInjector
  implements MembersInjector<TweetCacheHelper>
{
  private final Provider<DBHelper> mDbHelperProvider;
  private final Provider<NewUserUtil> mUserHelperProvider;
  
  public TweetCacheHelper_MembersInjector(Provider<DBHelper> paramProvider, Provider<NewUserUtil> paramProvider1)
  {
    this.mDbHelperProvider = paramProvider;
    this.mUserHelperProvider = paramProvider1;
  }
  
  public static MembersInjector<TweetCacheHelper> create(Provider<DBHelper> paramProvider, Provider<NewUserUtil> paramProvider1)
  {
    return new TweetCacheHelper_MembersInjector(paramProvider, paramProvider1);
  }
  
  @Override
  public final void injectMembers(TweetCacheHelper paramTweetCacheHelper)
  {
    // Both fields are set through HelperInjector, the same calls the factory's get makes, so
    // helpers injected here match factory-built ones.
    HelperInjector.injectMDbHelper(paramTweetCacheHelper, this.mDbHelperProvider.get());
    HelperInjector.injectMUserHelper(paramTweetCacheHelper, this.mUserHelperProvider.get());
  }
}
