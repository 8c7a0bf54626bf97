/*
 * Supplies BookDlRecordHelper objects to dagger: get constructs one with the plain constructor,
 * then passes a DBHelper and a NewUserUtil, each fetched from its provider on that call, to
 * HelperInjector before return.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.HelperInjector;
import com.android.zhuishushenqi.base.NewUserUtil;
import com.android.zhuishushenqi.model.db.DBHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookDlRecordHelper_Factory implements Factory<BookDlRecordHelper> {
    /**
     * Held as providers, so every get call fetches again; sharing one DBHelper across helpers
     * depends on the provider's scope.
     */
    private final Provider<DBHelper> mDbHelperProvider;
    private final Provider<NewUserUtil> mUserHelperProvider;

    public BookDlRecordHelper_Factory(Provider<DBHelper> mDbHelperProvider,
            Provider<NewUserUtil> mUserHelperProvider) {
        this.mDbHelperProvider = mDbHelperProvider;
        this.mUserHelperProvider = mUserHelperProvider;
    }

    @Override
    public final BookDlRecordHelper get() {
        // The constructor runs before injection, and the DAO is reached through mDbHelper, so
        // queries on this instance only work after the next line.
        BookDlRecordHelper instance = newBookDlRecordHelper();
        HelperInjector.injectMDbHelper(instance, mDbHelperProvider.get());
        HelperInjector.injectMUserHelper(instance, mUserHelperProvider.get());
        return instance;
    }

    public static BookDlRecordHelper_Factory create(Provider<DBHelper> mDbHelperProvider,
            Provider<NewUserUtil> mUserHelperProvider) {
        return new BookDlRecordHelper_Factory(mDbHelperProvider, mUserHelperProvider);
    }

    public static BookDlRecordHelper newBookDlRecordHelper() {
        return new BookDlRecordHelper();
    }
}
