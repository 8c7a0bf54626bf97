/*
 * Dagger factory that builds a fully wired SecondaryFreeLimitPresenter on each get() call. The
 * seven providers are captured in the constructor. get() creates a new presenter and pushes
 * provided values into it: base dependencies through BasePresenterInjector and the end-page
 * helpers through ReaderEndPagePresenterMembersInjector. The static create() gives a bare
 * presenter without any of these values.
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

public final class ReaderEndPagePresenterFactory implements Factory {

    private Provider<CompositeDisposable> disposablesProvider;

    private Provider<ConfigManager> configManagerProvider;

    private Provider<DBHelper> dbHelperProvider;

    private Provider<ConfigHelper> configHelperProvider;

    private Provider<NewUserUtil> newUserUtilProvider;

    private Provider<ReaderEndPageRetrofitHelper> readerEndPageHelperProvider;

    private Provider<BookReadRecordHelper> bookReadRecordHelperProvider;

    public ReaderEndPagePresenterFactory(
            Provider<CompositeDisposable> disposablesProvider,
            Provider<ConfigManager> configManagerProvider,
            Provider<DBHelper> dbHelperProvider,
            Provider<ConfigHelper> configHelperProvider,
            Provider<NewUserUtil> newUserUtilProvider,
            Provider<ReaderEndPageRetrofitHelper> readerEndPageHelperProvider,
            Provider<BookReadRecordHelper> bookReadRecordHelperProvider) {
        this.disposablesProvider = disposablesProvider;
        this.configManagerProvider = configManagerProvider;
        this.dbHelperProvider = dbHelperProvider;
        this.configHelperProvider = configHelperProvider;
        this.newUserUtilProvider = newUserUtilProvider;
        this.readerEndPageHelperProvider = readerEndPageHelperProvider;
        this.bookReadRecordHelperProvider = bookReadRecordHelperProvider;
    }

    @Override
    public final Object get() {
        // A new instance is made per call and the factory caches nothing, so any scoping is left
        // to whatever wraps it.
        SecondaryFreeLimitPresenter instance = new SecondaryFreeLimitPresenter();
        // The providers are read in a fixed order on each call, and each provider's get() may
        // itself produce a new value, depending on how it is bound.
        BasePresenterInjector.inject(instance, disposablesProvider.get());
        BasePresenterInjector.inject(instance, configManagerProvider.get());
        dbHelperProvider.get();
        BasePresenterInjector.inject(instance, configHelperProvider.get());
        newUserUtilProvider.get();
        ReaderEndPagePresenterMembersInjector
                .setReaderEndPageHelper(instance, readerEndPageHelperProvider.get());
        ReaderEndPagePresenterMembersInjector
                .setBookReadRecordHelper(instance, bookReadRecordHelperProvider.get());
        return instance;
    }

    /**
     * No injection happens here, so a presenter from create() has none of the dependencies that
     * get() sets.
     */
    public static SecondaryFreeLimitPresenter create() {
        return new SecondaryFreeLimitPresenter();
    }
}
