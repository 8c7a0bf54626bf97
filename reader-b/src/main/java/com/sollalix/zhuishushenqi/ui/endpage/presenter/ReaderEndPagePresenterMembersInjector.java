/*
 * Fills the members of an existing SecondaryFreeLimitPresenter from seven providers held since
 * construction. Each injectMembers call asks every provider for one value. Three of those values
 * go to the base presenter through BasePresenterInjector, and two are written straight into the
 * presenter's end-page helper fields. The factory uses the static setters below for those two
 * fields, so both paths leave the presenter with the same members.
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

/**
 * Injects an existing SecondaryFreeLimitPresenter in the same order as
 * ReaderEndPagePresenterFactory.get().
 */
public final class ReaderEndPagePresenterMembersInjector implements MembersInjector {

    /**
     * The providers are stored as given with no null check, so a null provider only fails when
     * injectMembers calls get() on it.
     */
    private Provider<CompositeDisposable> disposablesProvider;

    private Provider<ConfigManager> configManagerProvider;

    private Provider<DBHelper> dbHelperProvider;

    private Provider<ConfigHelper> configHelperProvider;

    private Provider<NewUserUtil> newUserUtilProvider;

    private Provider<ReaderEndPageRetrofitHelper> readerEndPageHelperProvider;

    private Provider<BookReadRecordHelper> bookReadRecordHelperProvider;

    public ReaderEndPagePresenterMembersInjector(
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
    public final void injectMembers(Object instance) {
        // Any instance that is not a SecondaryFreeLimitPresenter fails here with a
        // ClassCastException.
        SecondaryFreeLimitPresenter presenter = (SecondaryFreeLimitPresenter) instance;
        // The compile-time type of each value picks which BasePresenterInjector.inject overload
        // runs, so these three lines can share one method name.
        BasePresenterInjector.inject(presenter, disposablesProvider.get());
        BasePresenterInjector.inject(presenter, configManagerProvider.get());
        // Fetched and discarded, as in the factory; only the provider's side effects remain.
        dbHelperProvider.get();
        BasePresenterInjector.inject(presenter, configHelperProvider.get());
        newUserUtilProvider.get();
        // These writes match setReaderEndPageHelper and setBookReadRecordHelper, so changing one
        // of these fields means changing both places.
        presenter.readerEndPageHelper = readerEndPageHelperProvider.get();
        presenter.bookReadRecordHelper = bookReadRecordHelperProvider.get();
    }

    /**
     * Static setters let the factory assign the helper fields without building an injector
     * instance.
     */
    public static void setReaderEndPageHelper(SecondaryFreeLimitPresenter presenter,
            ReaderEndPageRetrofitHelper readerEndPageHelper) {
        // A null presenter throws NullPointerException here, while a null helper is stored as it
        // is.
        presenter.readerEndPageHelper = readerEndPageHelper;
    }

    public static void setBookReadRecordHelper(SecondaryFreeLimitPresenter presenter,
            BookReadRecordHelper bookReadRecordHelper) {
        presenter.bookReadRecordHelper = bookReadRecordHelper;
    }
}
