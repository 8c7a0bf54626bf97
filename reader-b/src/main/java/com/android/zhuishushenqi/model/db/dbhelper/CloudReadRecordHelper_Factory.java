/*
 * Builds CloudReadRecordHelper instances for Dagger. get makes a new helper and passes it the
 * database helper and the user helper from the two providers through HelperInjector. create wraps
 * the providers, and newCloudReadRecordHelper returns a bare helper with nothing injected.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.HelperInjector;
import com.android.zhuishushenqi.base.NewUserUtil;
import com.android.zhuishushenqi.model.db.DBHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CloudReadRecordHelper_Factory implements Factory<CloudReadRecordHelper> {
  private final Provider<DBHelper> mDbHelperProvider;
  
  private final Provider<NewUserUtil> mUserHelperProvider;

  public CloudReadRecordHelper_Factory(Provider<DBHelper> mDbHelperProvider, Provider<NewUserUtil> mUserHelperProvider) {  
    this.mDbHelperProvider = mDbHelperProvider;
    this.mUserHelperProvider = mUserHelperProvider;
  }

  @Override
  public final CloudReadRecordHelper get() {  
    // Every call makes a separate instance, apart from the shared one that getInstance keeps, and
    // asks both providers again.
    CloudReadRecordHelper instance = new CloudReadRecordHelper();
    HelperInjector.inject(instance,mDbHelperProvider.get());
    HelperInjector.inject(instance,mUserHelperProvider.get());
    return instance;
  }

  public static CloudReadRecordHelper_Factory create(Provider<DBHelper> mDbHelperProvider, Provider<NewUserUtil> mUserHelperProvider) {  
    return new CloudReadRecordHelper_Factory(mDbHelperProvider, mUserHelperProvider);
  }

  public static CloudReadRecordHelper newCloudReadRecordHelper() {  
    return new CloudReadRecordHelper();
  }
}
