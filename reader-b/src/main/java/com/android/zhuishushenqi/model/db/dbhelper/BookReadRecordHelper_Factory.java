/*
 * Builds BookReadRecordHelper instances for dependency injection, holding one provider per
 * dependency. Each get call makes a new helper with the plain constructor. It then sets the base
 * DB and user helpers through HelperInjector and the six record helpers through the members
 * injector. No instance is cached here, so every get yields a separate helper, distinct from the
 * singleton that getInstance returns.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.HelperInjector;
import com.android.zhuishushenqi.base.NewUserUtil;
import com.android.zhuishushenqi.model.db.DBHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookReadRecordHelper_Factory implements Factory<BookReadRecordHelper> {
  /**
   * Each provider is asked for its value on every get call, so the scope of each dependency
   * decides whether helpers share it.
   */
  private final Provider<DBHelper> mDbHelperProvider;

  private final Provider<NewUserUtil> mUserHelperProvider;

  private final Provider<TocReadRecordHelper> mTocReadRecordHelperProvider;

  private final Provider<MixTocRecordHelper> mMixTocRecordHelperProvider;

  private final Provider<BookRecordV3Helper> mBookRecordV3HelperProvider;

  private final Provider<SoundRecordHelper> mSoundRecordHelperProvider;

  private final Provider<BookDlRecordHelper> mBookDlRecordHelperProvider;

  private final Provider<CloudReadRecordHelper> mCloudReadRecordHelperProvider;

  public BookReadRecordHelper_Factory(Provider<DBHelper> mDbHelperProvider,
      Provider<NewUserUtil> mUserHelperProvider,
      Provider<TocReadRecordHelper> mTocReadRecordHelperProvider,
      Provider<MixTocRecordHelper> mMixTocRecordHelperProvider,
      Provider<BookRecordV3Helper> mBookRecordV3HelperProvider,
      Provider<SoundRecordHelper> mSoundRecordHelperProvider,
      Provider<BookDlRecordHelper> mBookDlRecordHelperProvider,
      Provider<CloudReadRecordHelper> mCloudReadRecordHelperProvider) {
    this.mDbHelperProvider = mDbHelperProvider;
    this.mUserHelperProvider = mUserHelperProvider;
    this.mTocReadRecordHelperProvider = mTocReadRecordHelperProvider;
    this.mMixTocRecordHelperProvider = mMixTocRecordHelperProvider;
    this.mBookRecordV3HelperProvider = mBookRecordV3HelperProvider;
    this.mSoundRecordHelperProvider = mSoundRecordHelperProvider;
    this.mBookDlRecordHelperProvider = mBookDlRecordHelperProvider;
    this.mCloudReadRecordHelperProvider = mCloudReadRecordHelperProvider;
  }

  @Override
  public BookReadRecordHelper get() {
    BookReadRecordHelper instance = newBookReadRecordHelper();
    // The base helper's DB and user fields are set before the record helpers, and all eight are
    // set before the instance is returned, so callers never receive a partly injected helper.
    HelperInjector.injectMDbHelper(instance, mDbHelperProvider.get());
    HelperInjector.injectMUserHelper(instance, mUserHelperProvider.get());
    BookReadRecordHelper_MembersInjector.injectMTocReadRecordHelper(instance, mTocReadRecordHelperProvider.get());
    BookReadRecordHelper_MembersInjector.injectMMixTocRecordHelper(instance, mMixTocRecordHelperProvider.get());
    BookReadRecordHelper_MembersInjector.injectMBookRecordV3Helper(instance, mBookRecordV3HelperProvider.get());
    BookReadRecordHelper_MembersInjector.injectMSoundRecordHelper(instance, mSoundRecordHelperProvider.get());
    BookReadRecordHelper_MembersInjector.injectMBookDlRecordHelper(instance, mBookDlRecordHelperProvider.get());
    BookReadRecordHelper_MembersInjector.injectMCloudReadRecordHelper(instance, mCloudReadRecordHelperProvider.get());
    return instance;
  }

  /**
   * Static shortcut that passes the eight providers straight to the constructor in the same order.
   */
  public static BookReadRecordHelper_Factory create(Provider<DBHelper> mDbHelperProvider,
      Provider<NewUserUtil> mUserHelperProvider,
      Provider<TocReadRecordHelper> mTocReadRecordHelperProvider,
      Provider<MixTocRecordHelper> mMixTocRecordHelperProvider,
      Provider<BookRecordV3Helper> mBookRecordV3HelperProvider,
      Provider<SoundRecordHelper> mSoundRecordHelperProvider,
      Provider<BookDlRecordHelper> mBookDlRecordHelperProvider,
      Provider<CloudReadRecordHelper> mCloudReadRecordHelperProvider) {
    return new BookReadRecordHelper_Factory(mDbHelperProvider, mUserHelperProvider, mTocReadRecordHelperProvider, mMixTocRecordHelperProvider, mBookRecordV3HelperProvider, mSoundRecordHelperProvider, mBookDlRecordHelperProvider, mCloudReadRecordHelperProvider);
  }

  /**
   * Uses only the no-argument constructor; nothing is injected until get fills the fields.
   */
  public static BookReadRecordHelper newBookReadRecordHelper() {
    return new BookReadRecordHelper();
  }
}
