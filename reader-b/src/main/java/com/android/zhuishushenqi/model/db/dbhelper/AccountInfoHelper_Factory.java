/*
 * Supplies AccountInfoHelper objects to dagger: get builds one with the plain constructor, then
 * passes a DBHelper and a NewUserUtil, each taken from its provider at that moment, to
 * HelperInjector, so the fields are set before the helper is returned.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.HelperInjector;
import com.android.zhuishushenqi.base.NewUserUtil;
import com.android.zhuishushenqi.model.db.DBHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountInfoHelper_Factory implements Factory<AccountInfoHelper> {
    /**
     * Providers are kept rather than values, so every get call asks them again; whether two
     * helpers share one DBHelper depends on how that provider is scoped.
     */
    private final Provider<DBHelper> mDbHelperProvider;
    private final Provider<NewUserUtil> mUserHelperProvider;

    public AccountInfoHelper_Factory(Provider<DBHelper> mDbHelperProvider,
            Provider<NewUserUtil> mUserHelperProvider) {
        this.mDbHelperProvider = mDbHelperProvider;
        this.mUserHelperProvider = mUserHelperProvider;
    }

    @Override
    public final AccountInfoHelper get() {
        // Construction comes first and injection second; getDao reads mDbHelper, so the helper
        // must not touch the database before the next line has run.
        AccountInfoHelper instance = newAccountInfoHelper();
        HelperInjector.injectMDbHelper(instance, mDbHelperProvider.get());
        HelperInjector.injectMUserHelper(instance, mUserHelperProvider.get());
        return instance;
    }

    public static AccountInfoHelper_Factory create(Provider<DBHelper> mDbHelperProvider,
            Provider<NewUserUtil> mUserHelperProvider) {
        return new AccountInfoHelper_Factory(mDbHelperProvider, mUserHelperProvider);
    }

    public static AccountInfoHelper newAccountInfoHelper() {
        return new AccountInfoHelper();
    }
}
