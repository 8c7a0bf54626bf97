/*
 * Supplies BookCityInfoHelper objects to dagger: get constructs one with the plain constructor,
 * then hands a DBHelper and a NewUserUtil, each drawn from its provider on that call, to
 * HelperInjector before returning it.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.HelperInjector;
import com.android.zhuishushenqi.base.NewUserUtil;
import com.android.zhuishushenqi.model.db.DBHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookCityInfoHelper_Factory implements Factory<BookCityInfoHelper> {
    /**
     * Held as providers, not values, so each get call fetches again; sharing between helpers
     * depends on the providers' scope.
     */
    private final Provider<DBHelper> mDbHelperProvider;
    private final Provider<NewUserUtil> mUserHelperProvider;

    public BookCityInfoHelper_Factory(Provider<DBHelper> mDbHelperProvider,
            Provider<NewUserUtil> mUserHelperProvider) {
        this.mDbHelperProvider = mDbHelperProvider;
        this.mUserHelperProvider = mUserHelperProvider;
    }

    @Override
    public final BookCityInfoHelper get() {
        // Construct first, then inject; getDao reads mDbHelper, so the instance cannot reach the
        // database until the next line has run.
        BookCityInfoHelper instance = newBookCityInfoHelper();
        HelperInjector.injectMDbHelper(instance, mDbHelperProvider.get());
        HelperInjector.injectMUserHelper(instance, mUserHelperProvider.get());
        return instance;
    }

    public static BookCityInfoHelper_Factory create(Provider<DBHelper> mDbHelperProvider,
            Provider<NewUserUtil> mUserHelperProvider) {
        return new BookCityInfoHelper_Factory(mDbHelperProvider, mUserHelperProvider);
    }

    public static BookCityInfoHelper newBookCityInfoHelper() {
        return new BookCityInfoHelper();
    }
}
