/*
 * Builds SourceRecordHelper objects for Dagger. get() creates a helper with the no-argument
 * constructor and then passes it a DBHelper and a NewUserUtil through HelperInjector. Each get()
 * call makes a new helper and asks both providers again, so any sharing of the injected objects
 * comes from how those providers are bound.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.HelperInjector;
import com.android.zhuishushenqi.base.NewUserUtil;
import com.android.zhuishushenqi.model.db.DBHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SourceRecordHelper_Factory implements Factory<SourceRecordHelper> {
  private final Provider<DBHelper> mDbHelperProvider;

  private final Provider<NewUserUtil> mUserHelperProvider;

  public SourceRecordHelper_Factory(Provider<DBHelper> mDbHelperProvider,
      Provider<NewUserUtil> mUserHelperProvider) {
    this.mDbHelperProvider = mDbHelperProvider;
    this.mUserHelperProvider = mUserHelperProvider;
  }

  @Override
  public SourceRecordHelper get() {
    // The constructor takes no arguments, so both dependencies can only be set after construction.
    // The helper must not be handed out before both inject calls have run.
    SourceRecordHelper instance = newSourceRecordHelper();
    HelperInjector.injectDbHelper(instance, mDbHelperProvider.get());
    HelperInjector.injectUserHelper(instance, mUserHelperProvider.get());
    return instance;
  }

  /**
   * Static entry point that wraps the two providers; it reads neither provider until get() is
   * called.
   */
  public static SourceRecordHelper_Factory create(Provider<DBHelper> mDbHelperProvider,
      Provider<NewUserUtil> mUserHelperProvider) {
    return new SourceRecordHelper_Factory(mDbHelperProvider, mUserHelperProvider);
  }

  /**
   * Plain construction with no injection. A caller that uses this directly must inject the members
   * itself.
   */
  public static SourceRecordHelper newSourceRecordHelper() {
    return new SourceRecordHelper();
  }
}
