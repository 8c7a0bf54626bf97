/*
 * Builds a fully injected FreeLimitPresenter on each get() call, in the same order
 * FreeLimitPresenterMembersInjector uses. BasePresenterInjector receives the base dependencies
 * first, then the two end-page helpers are set through the injector's static setters. Seven
 * providers are held, and each get() asks every one of them once. newInstance() skips all
 * injection and returns a bare presenter whose two helper fields are still null.
 */
package com.sollalix.zhuishushenqi.ui.endpage.presenter;

import com.android.config.ConfigHelper;
import com.android.config.ConfigManager;
import com.android.zhuishushenqi.base.BasePresenterInjector;
import com.android.zhuishushenqi.base.NewUserUtil;
import com.android.zhuishushenqi.model.db.DBHelper;
import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.http.ReaderEndPageRetrofitHelper;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class FreeLimitPresenterFactory implements Factory{
    private Provider<CompositeDisposable> disposablesProvider;
    private Provider<ConfigManager> sessionProvider;
    private Provider<DBHelper> dbHelperProvider;
    private Provider<ConfigHelper> accountProvider;
    private Provider<NewUserUtil> configProvider;
    private Provider<ReaderEndPageRetrofitHelper> readerEndPageHelperProvider;
    private Provider<BookReadRecordHelper> bookReadRecordHelperProvider;

    public FreeLimitPresenterFactory(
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

    /**
     * Returns Object because Factory is implemented without a type argument, so callers cast the
     * result to FreeLimitPresenter. Providers are asked in a fixed order; if one throws partway
     * through, no presenter is returned.
     */
    @Override
    public final Object get() {
        FreeLimitPresenter presenter = new FreeLimitPresenter();
        BasePresenterInjector.inject(presenter, disposablesProvider.get());
        BasePresenterInjector.inject(presenter, sessionProvider.get());
        // resolved but not stored
        dbHelperProvider.get();
        BasePresenterInjector.inject(presenter, accountProvider.get());
        // resolved but not stored
        configProvider.get();
        FreeLimitPresenterMembersInjector.setReaderEndPageHelper(presenter, readerEndPageHelperProvider.get());
        FreeLimitPresenterMembersInjector.setBookReadRecordHelper(presenter, bookReadRecordHelperProvider.get());
        return presenter;
    }

    /**
     * Performs no injection. Any method on the result that reaches readerEndPageHelper or
     * bookReadRecordHelper needs those fields set first, for example through
     * FreeLimitPresenterMembersInjector.
     */
    public static FreeLimitPresenter newInstance() {
        return new FreeLimitPresenter();
    }
}
