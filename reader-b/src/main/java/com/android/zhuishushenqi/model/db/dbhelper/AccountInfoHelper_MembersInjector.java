/*
 * Sets the injected fields of an AccountInfoHelper that already exists, making the same two
 * HelperInjector calls that the factory makes right after construction.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.HelperInjector;
import com.android.zhuishushenqi.base.NewUserUtil;
import com.android.zhuishushenqi.model.db.DBHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountInfoHelper_MembersInjector
        implements MembersInjector<AccountInfoHelper> {
    /**
     * Each injectMembers call asks these providers again, so injecting twice can hand over
     * different objects if the providers are not scoped.
     */
    private final Provider<DBHelper> mDbHelperProvider;
    private final Provider<NewUserUtil> mUserHelperProvider;

    public AccountInfoHelper_MembersInjector(Provider<DBHelper> mDbHelperProvider,
            Provider<NewUserUtil> mUserHelperProvider) {
        this.mDbHelperProvider = mDbHelperProvider;
        this.mUserHelperProvider = mUserHelperProvider;
    }

    public static MembersInjector<AccountInfoHelper> create(Provider<DBHelper> mDbHelperProvider,
            Provider<NewUserUtil> mUserHelperProvider) {
        return new AccountInfoHelper_MembersInjector(mDbHelperProvider, mUserHelperProvider);
    }

    @Override
    public final void injectMembers(AccountInfoHelper instance) {
        // Once the DBHelper is in place, the helper's getDao can open a session; the NewUserUtil
        // is set second.
        HelperInjector.injectMDbHelper(instance, mDbHelperProvider.get());
        HelperInjector.injectMUserHelper(instance, mUserHelperProvider.get());
    }
}
