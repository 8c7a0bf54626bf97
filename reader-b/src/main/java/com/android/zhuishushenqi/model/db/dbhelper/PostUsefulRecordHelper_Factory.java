/*
 * Makes a fresh PostUsefulRecordHelper on every get. It then sets the new object's database and
 * user helpers from the two providers through HelperInjector.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.HelperInjector;
import com.android.zhuishushenqi.base.NewUserUtil;
import com.android.zhuishushenqi.model.db.DBHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostUsefulRecordHelper_Factory implements Factory<PostUsefulRecordHelper> {
  private final Provider<DBHelper> mDbHelperProvider;

  private final Provider<NewUserUtil> mUserHelperProvider;

  public PostUsefulRecordHelper_Factory(
      Provider<DBHelper> mDbHelperProvider,
      Provider<NewUserUtil> mUserHelperProvider) {
    this.mDbHelperProvider = mDbHelperProvider;
    this.mUserHelperProvider = mUserHelperProvider;
  }

  /**
   * The object is built first and injected afterwards, so it has no helpers until both inject
   * calls return. Each call yields a distinct object, unlike getInstance.
   */
  @Override
  public final PostUsefulRecordHelper get() {
    PostUsefulRecordHelper instance = newPostUsefulRecordHelper();
    HelperInjector.injectDbHelper(instance, mDbHelperProvider.get());
    HelperInjector.injectUserHelper(instance, mUserHelperProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; nothing is fetched from them until get runs.
   */
  public static PostUsefulRecordHelper_Factory create(
      Provider<DBHelper> mDbHelperProvider,
      Provider<NewUserUtil> mUserHelperProvider) {
    return new PostUsefulRecordHelper_Factory(mDbHelperProvider, mUserHelperProvider);
  }

  /**
   * Returns a bare instance with no helpers set; only get fills them in.
   */
  public static PostUsefulRecordHelper newPostUsefulRecordHelper() {
    return new PostUsefulRecordHelper();
  }
}
