/*
 * Fills the injected fields on a BookDlRecordHelper that already exists, with the same two
 * HelperInjector calls the factory makes after construction.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.HelperInjector;
import com.android.zhuishushenqi.base.NewUserUtil;
import com.android.zhuishushenqi.model.db.DBHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookDlRecordHelper_MembersInjector
        implements MembersInjector<BookDlRecordHelper> {
    /**
     * injectMembers asks these providers on each call, so injecting one instance twice can give it
     * other objects when the providers are unscoped.
     */
    private final Provider<DBHelper> mDbHelperProvider;
    private final Provider<NewUserUtil> mUserHelperProvider;

    public BookDlRecordHelper_MembersInjector(Provider<DBHelper> mDbHelperProvider,
            Provider<NewUserUtil> mUserHelperProvider) {
        this.mDbHelperProvider = mDbHelperProvider;
        this.mUserHelperProvider = mUserHelperProvider;
    }

    public static MembersInjector<BookDlRecordHelper> create(Provider<DBHelper> mDbHelperProvider,
            Provider<NewUserUtil> mUserHelperProvider) {
        return new BookDlRecordHelper_MembersInjector(mDbHelperProvider, mUserHelperProvider);
    }

    @Override
    public final void injectMembers(BookDlRecordHelper instance) {
        // The DBHelper set here is what later queries use to reach the session; the NewUserUtil
        // follows.
        HelperInjector.injectMDbHelper(instance, mDbHelperProvider.get());
        HelperInjector.injectMUserHelper(instance, mUserHelperProvider.get());
    }
}
