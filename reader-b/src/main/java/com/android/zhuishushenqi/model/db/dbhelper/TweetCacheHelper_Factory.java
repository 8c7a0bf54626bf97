/*
 * Builds TweetCacheHelper instances for dependency injection. get creates a fresh helper on every
 * call and fills its database and user helpers from the two providers. newTweetCacheHelper returns
 * a helper with nothing injected.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.HelperInjector;
import com.android.zhuishushenqi.base.NewUserUtil;
import com.android.zhuishushenqi.model.db.DBHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TweetCacheHelper_Factory
  implements Factory<TweetCacheHelper>
{
  private final Provider<DBHelper> mDbHelperProvider;
  private final Provider<NewUserUtil> mUserHelperProvider;
  
  public TweetCacheHelper_Factory(Provider<DBHelper> paramProvider, Provider<NewUserUtil> paramProvider1)
  {
    this.mDbHelperProvider = paramProvider;
    this.mUserHelperProvider = paramProvider1;
  }
  
  public static TweetCacheHelper_Factory create(Provider<DBHelper> paramProvider, Provider<NewUserUtil> paramProvider1)
  {
    return new TweetCacheHelper_Factory(paramProvider, paramProvider1);
  }
  
  public static TweetCacheHelper newTweetCacheHelper()
  {
    return new TweetCacheHelper();
  }
  
  @Override
  public final TweetCacheHelper get()
  {
    // Each call yields a new object, separate from the shared instance kept by
    // TweetCacheHelper.getInstance.
    TweetCacheHelper localTweetCacheHelper = new TweetCacheHelper();
    // The providers are read at call time, not in the constructor, so each helper gets whatever
    // they supply at that moment.
    HelperInjector.injectMDbHelper(localTweetCacheHelper, this.mDbHelperProvider.get());
    HelperInjector.injectMUserHelper(localTweetCacheHelper, this.mUserHelperProvider.get());
    return localTweetCacheHelper;
  }
}
