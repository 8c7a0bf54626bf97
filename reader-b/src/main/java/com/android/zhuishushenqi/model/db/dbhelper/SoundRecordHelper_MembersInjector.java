/*
 * Sets the database and user helpers on an existing SoundRecordHelper. Each injectMembers call
 * takes one value from each provider and passes it to HelperInjector.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.HelperInjector;
import com.android.zhuishushenqi.base.NewUserUtil;
import com.android.zhuishushenqi.model.db.DBHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SoundRecordHelper_MembersInjector implements MembersInjector<SoundRecordHelper> {
   private final Provider<DBHelper> mDbHelperProvider;
   private final Provider<NewUserUtil> mUserHelperProvider;

   public SoundRecordHelper_MembersInjector(Provider<DBHelper> mDbHelperProvider, Provider<NewUserUtil> mUserHelperProvider) {
      this.mDbHelperProvider = mDbHelperProvider;
      this.mUserHelperProvider = mUserHelperProvider;
   }

   public static MembersInjector<SoundRecordHelper> create(Provider<DBHelper> mDbHelperProvider, Provider<NewUserUtil> mUserHelperProvider) {
      return new SoundRecordHelper_MembersInjector(mDbHelperProvider, mUserHelperProvider);
   }

   /**
    * The providers are queried on every call, so the objects installed depend on their scoping.
    * The database helper is set first.
    */
   @Override
   public final void injectMembers(SoundRecordHelper instance) {
      HelperInjector.injectDbHelper(instance, this.mDbHelperProvider.get());
      HelperInjector.injectUserHelper(instance, this.mUserHelperProvider.get());
   }
}
