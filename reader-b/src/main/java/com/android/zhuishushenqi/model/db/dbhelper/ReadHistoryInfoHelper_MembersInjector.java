/*
 * Sets the database and user helpers on an existing ReadHistoryInfoHelper. Each injectMembers call
 * takes one value from each provider and passes it to HelperInjector.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.HelperInjector;
import com.android.zhuishushenqi.base.NewUserUtil;
import com.android.zhuishushenqi.model.db.DBHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReadHistoryInfoHelper_MembersInjector implements MembersInjector<ReadHistoryInfoHelper> {
   private final Provider<DBHelper> mDbHelperProvider;
   private final Provider<NewUserUtil> mUserHelperProvider;

   public ReadHistoryInfoHelper_MembersInjector(Provider<DBHelper> mDbHelperProvider, Provider<NewUserUtil> mUserHelperProvider) {
      this.mDbHelperProvider = mDbHelperProvider;
      this.mUserHelperProvider = mUserHelperProvider;
   }

   public static MembersInjector<ReadHistoryInfoHelper> create(Provider<DBHelper> mDbHelperProvider, Provider<NewUserUtil> mUserHelperProvider) {
      return new ReadHistoryInfoHelper_MembersInjector(mDbHelperProvider, mUserHelperProvider);
   }

   /**
    * The providers are queried on every call, so injecting the same instance twice may install
    * different objects depending on their scoping. The database helper is set first.
    */
   @Override
   public final void injectMembers(ReadHistoryInfoHelper instance) {
      HelperInjector.injectDbHelper(instance, this.mDbHelperProvider.get());
      HelperInjector.injectUserHelper(instance, this.mUserHelperProvider.get());
   }
}
