/*
 * Supplies BookClickRecordHelper objects to dagger: get constructs one with the plain constructor,
 * then passes a DBHelper and a NewUserUtil, each taken fresh from its provider, to HelperInjector
 * so the fields are set before return.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.HelperInjector;
import com.android.zhuishushenqi.base.NewUserUtil;
import com.android.zhuishushenqi.model.db.DBHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookClickRecordHelper_Factory implements Factory<BookClickRecordHelper> {
    /**
     * Keeping providers means each get call asks for its values again; whether helpers share a
     * DBHelper is decided by the provider's scope.
     */
    private final Provider<DBHelper> mDbHelperProvider;
    private final Provider<NewUserUtil> mUserHelperProvider;

    public BookClickRecordHelper_Factory(Provider<DBHelper> mDbHelperProvider,
            Provider<NewUserUtil> mUserHelperProvider) {
        this.mDbHelperProvider = mDbHelperProvider;
        this.mUserHelperProvider = mUserHelperProvider;
    }

    @Override
    public final BookClickRecordHelper get() {
        // Order matters: the constructor runs first, and getDao reads mDbHelper, so the helper is
        // unusable for queries until the next line has injected it.
        BookClickRecordHelper instance = newBookClickRecordHelper();
        HelperInjector.injectMDbHelper(instance, mDbHelperProvider.get());
        HelperInjector.injectMUserHelper(instance, mUserHelperProvider.get());
        return instance;
    }

    public static BookClickRecordHelper_Factory create(Provider<DBHelper> mDbHelperProvider,
            Provider<NewUserUtil> mUserHelperProvider) {
        return new BookClickRecordHelper_Factory(mDbHelperProvider, mUserHelperProvider);
    }

    public static BookClickRecordHelper newBookClickRecordHelper() {
        return new BookClickRecordHelper();
    }
}
