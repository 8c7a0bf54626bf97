/*
 * Sets the database helper and user helper on a PostAgreeRecordHelper that already exists. Each
 * injectMembers call takes one value from each provider and passes it to HelperInjector. One
 * injector, built once through create, can be applied to many instances.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.HelperInjector;
import com.android.zhuishushenqi.base.NewUserUtil;
import com.android.zhuishushenqi.model.db.DBHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostAgreeRecordHelper_MembersInjector implements MembersInjector<PostAgreeRecordHelper> {
   private final Provider<DBHelper> mDbHelperProvider;
   private final Provider<NewUserUtil> mUserHelperProvider;

   public PostAgreeRecordHelper_MembersInjector(Provider<DBHelper> mDbHelperProvider, Provider<NewUserUtil> mUserHelperProvider) {
      this.mDbHelperProvider = mDbHelperProvider;
      this.mUserHelperProvider = mUserHelperProvider;
   }

   public static MembersInjector<PostAgreeRecordHelper> create(Provider<DBHelper> mDbHelperProvider, Provider<NewUserUtil> mUserHelperProvider) {
      return new PostAgreeRecordHelper_MembersInjector(mDbHelperProvider, mUserHelperProvider);
   }

   /**
    * Both providers are asked again on every call, so the objects installed depend on how those
    * providers are scoped. The database helper is set before the user helper.
    */
   @Override
   public final void injectMembers(PostAgreeRecordHelper instance) {
      HelperInjector.injectDbHelper(instance, this.mDbHelperProvider.get());
      HelperInjector.injectUserHelper(instance, this.mUserHelperProvider.get());
   }
}
