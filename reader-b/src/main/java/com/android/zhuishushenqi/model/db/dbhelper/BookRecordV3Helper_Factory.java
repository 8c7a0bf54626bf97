package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.HelperInjector;
import com.android.zhuishushenqi.base.NewUserUtil;
import com.android.zhuishushenqi.model.db.DBHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookRecordV3Helper_Factory implements Factory<BookRecordV3Helper> {
    private final Provider<DBHelper> mDbHelperProvider;
    private final Provider<NewUserUtil> mUserHelperProvider;

    public BookRecordV3Helper_Factory(Provider<DBHelper> mDbHelperProvider, Provider<NewUserUtil> mUserHelperProvider) {
        this.mDbHelperProvider = mDbHelperProvider;
        this.mUserHelperProvider = mUserHelperProvider;
    }

    @Override
    public final BookRecordV3Helper get() {
        BookRecordV3Helper instance = newBookRecordV3Helper();
        HelperInjector.injectMDbHelper(instance, mDbHelperProvider.get());
        HelperInjector.injectMUserHelper(instance, mUserHelperProvider.get());
        return instance;
    }

    public static BookRecordV3Helper_Factory create(Provider<DBHelper> mDbHelperProvider, Provider<NewUserUtil> mUserHelperProvider) {
        return new BookRecordV3Helper_Factory(mDbHelperProvider, mUserHelperProvider);
    }

    public static BookRecordV3Helper newBookRecordV3Helper() {
        return new BookRecordV3Helper();
    }
}
