/*
 * Sets the injected fields on a BookClickRecordHelper that already exists, making the same two
 * HelperInjector calls the factory makes after it constructs one.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.HelperInjector;
import com.android.zhuishushenqi.base.NewUserUtil;
import com.android.zhuishushenqi.model.db.DBHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookClickRecordHelper_MembersInjector
        implements MembersInjector<BookClickRecordHelper> {
    /**
     * Each injectMembers call asks these providers again, so repeated injection of the same
     * instance can swap its fields for other objects when the providers are unscoped.
     */
    private final Provider<DBHelper> mDbHelperProvider;
    private final Provider<NewUserUtil> mUserHelperProvider;

    public BookClickRecordHelper_MembersInjector(Provider<DBHelper> mDbHelperProvider,
            Provider<NewUserUtil> mUserHelperProvider) {
        this.mDbHelperProvider = mDbHelperProvider;
        this.mUserHelperProvider = mUserHelperProvider;
    }

    public static MembersInjector<BookClickRecordHelper> create(Provider<DBHelper> mDbHelperProvider,
            Provider<NewUserUtil> mUserHelperProvider) {
        return new BookClickRecordHelper_MembersInjector(mDbHelperProvider, mUserHelperProvider);
    }

    @Override
    public final void injectMembers(BookClickRecordHelper instance) {
        // The DBHelper is what getDao later reads to reach the session; NewUserUtil is set right
        // after.
        HelperInjector.injectMDbHelper(instance, mDbHelperProvider.get());
        HelperInjector.injectMUserHelper(instance, mUserHelperProvider.get());
    }
}
