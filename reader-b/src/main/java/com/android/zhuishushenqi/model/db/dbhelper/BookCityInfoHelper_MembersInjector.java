/*
 * Fills the injected fields of a BookCityInfoHelper that already exists, using the same two
 * HelperInjector calls that the factory makes right after construction.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.HelperInjector;
import com.android.zhuishushenqi.base.NewUserUtil;
import com.android.zhuishushenqi.model.db.DBHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookCityInfoHelper_MembersInjector
        implements MembersInjector<BookCityInfoHelper> {
    /**
     * Each injectMembers call asks these providers again, so injecting the same instance twice can
     * replace its fields with other objects if the providers are unscoped.
     */
    private final Provider<DBHelper> mDbHelperProvider;
    private final Provider<NewUserUtil> mUserHelperProvider;

    public BookCityInfoHelper_MembersInjector(Provider<DBHelper> mDbHelperProvider,
            Provider<NewUserUtil> mUserHelperProvider) {
        this.mDbHelperProvider = mDbHelperProvider;
        this.mUserHelperProvider = mUserHelperProvider;
    }

    public static MembersInjector<BookCityInfoHelper> create(Provider<DBHelper> mDbHelperProvider,
            Provider<NewUserUtil> mUserHelperProvider) {
        return new BookCityInfoHelper_MembersInjector(mDbHelperProvider, mUserHelperProvider);
    }

    @Override
    public final void injectMembers(BookCityInfoHelper instance) {
        // The DBHelper set here is what getDao later uses to open the session; the NewUserUtil is
        // set second.
        HelperInjector.injectMDbHelper(instance, mDbHelperProvider.get());
        HelperInjector.injectMUserHelper(instance, mUserHelperProvider.get());
    }
}
