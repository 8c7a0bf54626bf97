/*
 * Builds a fully injected BannerPresenter on each get call. It constructs the presenter, then
 * draws one value from each of seven providers in a fixed order. The base values go through
 * BasePresenterInjector. The presenter's two own fields are set through the static setters of
 * BannerPresenterMembersInjector, so both classes depend on those field names. newInstance skips
 * all of this and returns an empty presenter.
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

/**
 * Builds a BannerPresenter, injecting the base fields first and the presenter's own fields after.
 */
public final class BannerPresenterFactory implements Factory{
    /**
     * Each provider is stored as given and never replaced. Every get call asks all of them again,
     * so whether builds share a value depends on each provider's own scoping.
     */
    private Provider<CompositeDisposable> disposablesProvider;
    private Provider<ConfigManager> sessionProvider;
    private Provider<DBHelper> dbHelperProvider;
    private Provider<ConfigHelper> accountProvider;
    private Provider<NewUserUtil> configProvider;
    private Provider<ReaderEndPageRetrofitHelper> readerEndPageHelperProvider;
    private Provider<BookReadRecordHelper> bookReadRecordHelperProvider;

    /**
     * No provider is checked for null here, so a null one only fails with NullPointerException
     * once get calls it.
     */
    public BannerPresenterFactory(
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
    public final Object get() {
        // The new presenter's fields stay unset until the calls below run, so nothing should use
        // it before get returns.
        BannerPresenter presenter = new BannerPresenter();
        BasePresenterInjector.inject(presenter, disposablesProvider.get());
        BasePresenterInjector.inject(presenter, sessionProvider.get());
        // resolved but not stored
        dbHelperProvider.get();
        BasePresenterInjector.inject(presenter, accountProvider.get());
        // resolved but not stored
        configProvider.get();
        // The setters write the package-private fields of BannerPresenter directly.
        BannerPresenterMembersInjector.setReaderEndPageHelper(presenter, readerEndPageHelperProvider.get());
        BannerPresenterMembersInjector.setBookReadRecordHelper(presenter, bookReadRecordHelperProvider.get());
        // Because Factory is implemented raw, get returns Object, and the caller has to cast the
        // result back to BannerPresenter.
        return presenter;
    }

    /**
     * Returns a presenter with no fields injected. The members injector has to run before
     * loadBookInfo or loadBannerAds is called.
     */
    public static BannerPresenter newInstance() {
        return new BannerPresenter();
    }
}
