/*
 * Fills the injectable fields of an existing FreeLimitPresenter from seven providers held since
 * construction. injectMembers first hands the CompositeDisposable, ConfigManager and ConfigHelper
 * values to BasePresenterInjector. It then assigns the network helper and read-record helper
 * directly, which works because those fields are package-private. The static setters let
 * FreeLimitPresenterFactory assign the same two fields on a presenter it built itself.
 */
package com.sollalix.zhuishushenqi.ui.endpage.presenter;

import com.android.config.ConfigHelper;
import com.android.config.ConfigManager;
import com.android.zhuishushenqi.base.BasePresenterInjector;
import com.android.zhuishushenqi.base.NewUserUtil;
import com.android.zhuishushenqi.model.db.DBHelper;
import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.http.ReaderEndPageRetrofitHelper;

import dagger.MembersInjector;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class FreeLimitPresenterMembersInjector implements MembersInjector {
    private Provider<CompositeDisposable> disposablesProvider;
    private Provider<ConfigManager> sessionProvider;
    private Provider<DBHelper> dbHelperProvider;
    private Provider<ConfigHelper> accountProvider;
    private Provider<NewUserUtil> configProvider;
    private Provider<ReaderEndPageRetrofitHelper> readerEndPageHelperProvider;
    private Provider<BookReadRecordHelper> bookReadRecordHelperProvider;

    public FreeLimitPresenterMembersInjector(
            Provider<CompositeDisposable> disposablesProvider,
            Provider<ConfigManager> sessionProvider,
            Provider<DBHelper> dbHelperProvider,
            Provider<ConfigHelper> accountProvider,
            Provider<NewUserUtil> configProvider,
            Provider<ReaderEndPageRetrofitHelper> readerEndPageHelperProvider,
            Provider<BookReadRecordHelper> bookReadRecordHelperProvider) {
        this.disposablesProvider = disposablesProvider;
        this.sessionProvider = sessionProvider;
        this.dbHelperProvider = dbHelperProvider;
        this.accountProvider = accountProvider;
        this.configProvider = configProvider;
        this.readerEndPageHelperProvider = readerEndPageHelperProvider;
        this.bookReadRecordHelperProvider = bookReadRecordHelperProvider;
    }

    @Override
    public final void injectMembers(Object instance) {
        // The cast throws ClassCastException for any instance that is not a FreeLimitPresenter,
        // before any provider is asked for a value.
        FreeLimitPresenter freeLimitPresenter = (FreeLimitPresenter) instance;
        // Each BasePresenterInjector.inject call resolves to an overload by its argument's static
        // type. These calls follow the constructor's provider order.
        BasePresenterInjector.inject(freeLimitPresenter, this.disposablesProvider.get());
        BasePresenterInjector.inject(freeLimitPresenter, this.sessionProvider.get());
        // resolved but not stored
        this.dbHelperProvider.get();
        BasePresenterInjector.inject(freeLimitPresenter, this.accountProvider.get());
        // resolved but not stored
        this.configProvider.get();
        // This direct assignment and the static setters below write the same two fields. If a
        // field is added, both paths need to be kept in step.
        freeLimitPresenter.readerEndPageHelper = this.readerEndPageHelperProvider.get();
        freeLimitPresenter.bookReadRecordHelper = this.bookReadRecordHelperProvider.get();
    }

    public static void setReaderEndPageHelper(FreeLimitPresenter instance, ReaderEndPageRetrofitHelper readerEndPageHelper) {
        instance.readerEndPageHelper = readerEndPageHelper;
    }

    public static void setBookReadRecordHelper(FreeLimitPresenter instance, BookReadRecordHelper bookReadRecordHelper) {
        instance.bookReadRecordHelper = bookReadRecordHelper;
    }
}
