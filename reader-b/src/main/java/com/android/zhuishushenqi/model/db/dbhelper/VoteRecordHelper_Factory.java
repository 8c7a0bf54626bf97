/*
 * Produces VoteRecordHelper instances for dependency injection. get builds a new helper and sets
 * its database helper and user helper from the two providers. newVoteRecordHelper gives a bare
 * helper with neither one set.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.HelperInjector;
import com.android.zhuishushenqi.base.NewUserUtil;
import com.android.zhuishushenqi.model.db.DBHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VoteRecordHelper_Factory
  implements Factory<VoteRecordHelper>
{
  private final Provider<DBHelper> mDbHelperProvider;
  private final Provider<NewUserUtil> mUserHelperProvider;
  
  public VoteRecordHelper_Factory(Provider<DBHelper> paramProvider, Provider<NewUserUtil> paramProvider1)
  {
    this.mDbHelperProvider = paramProvider;
    this.mUserHelperProvider = paramProvider1;
  }
  
  public static VoteRecordHelper_Factory create(Provider<DBHelper> paramProvider, Provider<NewUserUtil> paramProvider1)
  {
    return new VoteRecordHelper_Factory(paramProvider, paramProvider1);
  }
  
  /**
   * Skips the provider calls, so HelperInjector applies nothing to the returned helper.
   */
  public static VoteRecordHelper newVoteRecordHelper()
  {
    return new VoteRecordHelper();
  }
  
  @Override
  public final VoteRecordHelper get()
  {
    // A new helper on each call, not the shared instance from VoteRecordHelper.getInstance.
    VoteRecordHelper localVoteRecordHelper = new VoteRecordHelper();
    HelperInjector.injectMDbHelper(localVoteRecordHelper, this.mDbHelperProvider.get());
    HelperInjector.injectMUserHelper(localVoteRecordHelper, this.mUserHelperProvider.get());
    return localVoteRecordHelper;
  }
}
