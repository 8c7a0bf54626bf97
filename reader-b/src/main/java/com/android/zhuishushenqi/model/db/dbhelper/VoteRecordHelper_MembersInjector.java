/*
 * Sets the database and user-helper fields of a VoteRecordHelper by pulling one value from each of
 * two stored providers and passing it to HelperInjector. The providers are only stored at
 * construction and are read inside injectMembers, so whether repeated injections share objects
 * depends on the providers' own scoping.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.HelperInjector;
import com.android.zhuishushenqi.base.NewUserUtil;
import com.android.zhuishushenqi.model.db.DBHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects DBHelper and NewUserUtil into a VoteRecordHelper that was already constructed.
 */
public final class VoteRecordHelper_MembersInjector
  implements MembersInjector<VoteRecordHelper>
{
  private final Provider<DBHelper> mDbHelperProvider;
  private final Provider<NewUserUtil> mUserHelperProvider;
  
  public VoteRecordHelper_MembersInjector(Provider<DBHelper> paramProvider, Provider<NewUserUtil> paramProvider1)
  {
    this.mDbHelperProvider = paramProvider;
    this.mUserHelperProvider = paramProvider1;
  }
  
  public static MembersInjector<VoteRecordHelper> create(Provider<DBHelper> paramProvider, Provider<NewUserUtil> paramProvider1)
  {
    return new VoteRecordHelper_MembersInjector(paramProvider, paramProvider1);
  }
  
  @Override
  public final void injectMembers(VoteRecordHelper paramVoteRecordHelper)
  {
    // Each call takes new values from the providers and replaces the existing fields.
    HelperInjector.injectMDbHelper(paramVoteRecordHelper, this.mDbHelperProvider.get());
    // If this provider throws, the DBHelper field set on the line above has already been replaced
    // and is not rolled back.
    HelperInjector.injectMUserHelper(paramVoteRecordHelper, this.mUserHelperProvider.get());
  }
}
