package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.HelperInjector;
import com.android.zhuishushenqi.base.NewUserUtil;
import com.android.zhuishushenqi.model.db.DBHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookSubRecordHelper_Factory implements Factory<BookSubRecordHelper> {
    private final Provider<DBHelper> mDbHelperProvider;
    private final Provider<NewUserUtil> mUserHelperProvider;

    public BookSubRecordHelper_Factory(Provider<DBHelper> mDbHelperProvider, Provider<NewUserUtil> mUserHelperProvider) {
        this.mDbHelperProvider = mDbHelperProvider;
        this.mUserHelperProvider = mUserHelperProvider;
    }

    @Override
    public final BookSubRecordHelper get() {
        BookSubRecordHelper instance = newBookSubRecordHelper();
        HelperInjector.injectMDbHelper(instance, mDbHelperProvider.get());
        HelperInjector.injectMUserHelper(instance, mUserHelperProvider.get());
        return instance;
    }

    public static BookSubRecordHelper_Factory create(Provider<DBHelper> mDbHelperProvider, Provider<NewUserUtil> mUserHelperProvider) {
        return new BookSubRecordHelper_Factory(mDbHelperProvider, mUserHelperProvider);
    }

    public static BookSubRecordHelper newBookSubRecordHelper() {
        return new BookSubRecordHelper();
    }
}
