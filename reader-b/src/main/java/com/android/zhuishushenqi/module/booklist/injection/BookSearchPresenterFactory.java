/*
 * Creates BookSearchPresenter instances on demand for the dependency graph, pulling one value from
 * each of six providers on every get() call. Three of those values reach the presenter through
 * BasePresenterInjector.inject, two are fetched and dropped, and the search retrofit helper is set
 * through BookSearchPresenterMembersInjector's static writer, so that field assignment lives in
 * one place.
 */
package com.android.zhuishushenqi.module.booklist.injection;

import com.android.config.ConfigHelper;
import com.android.config.ConfigManager;
import com.android.zhuishushenqi.base.BasePresenterInjector;
import com.android.zhuishushenqi.base.NewUserUtil;
import com.android.zhuishushenqi.model.db.DBHelper;
import com.android.zhuishushenqi.model.http.response.BookSearchRetrofitHelper;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Builds a BookSearchPresenter the same way BookSearchPresenterMembersInjector fills one.
 */
public final class BookSearchPresenterFactory implements Factory<BookSearchPresenter> {
    /**
     * Unlike BookListPresenterFactory, the constructor here takes the CompositeDisposable provider
     * first, and each field is named after the type it supplies.
     */
    private Provider<CompositeDisposable> compositeDisposableProvider;
    private Provider<ConfigManager> configManagerProvider;
    private Provider<DBHelper> dbHelperProvider;
    private Provider<ConfigHelper> configHelperProvider;
    private Provider<NewUserUtil> newUserUtilProvider;
    private Provider<BookSearchRetrofitHelper> retrofitHelperProvider;

    public BookSearchPresenterFactory(
            Provider<CompositeDisposable> compositeDisposableProvider,
            Provider<ConfigManager> configManagerProvider,
            Provider<DBHelper> dbHelperProvider,
            Provider<ConfigHelper> configHelperProvider,
            Provider<NewUserUtil> newUserUtilProvider,
            Provider<BookSearchRetrofitHelper> retrofitHelperProvider) {
        this.compositeDisposableProvider = compositeDisposableProvider;
        this.configManagerProvider = configManagerProvider;
        this.dbHelperProvider = dbHelperProvider;
        this.configHelperProvider = configHelperProvider;
        this.newUserUtilProvider = newUserUtilProvider;
        this.retrofitHelperProvider = retrofitHelperProvider;
    }

    /**
     * Returns an uninjected presenter; retrofitHelper stays null until injection.
     */
    public static BookSearchPresenter newInstance() {
        return new BookSearchPresenter();
    }

    @Override
    public final BookSearchPresenter get() {
        // Each call builds a new presenter and the factory keeps no reference to it, so repeated
        // get() calls never return the same instance.
        BookSearchPresenter instance = new BookSearchPresenter();
        // The inject overload is chosen by argument type: CompositeDisposable here, then
        // ConfigManager, then ConfigHelper after the DBHelper fetch.
        BasePresenterInjector.inject(instance, this.compositeDisposableProvider.get());
        BasePresenterInjector.inject(instance, this.configManagerProvider.get());
        // The fetched DBHelper and NewUserUtil are not stored in the presenter.
        this.dbHelperProvider.get();
        BasePresenterInjector.inject(instance, this.configHelperProvider.get());
        this.newUserUtilProvider.get();
        // retrofitHelper must be set before autoComplete or searchBook is called.
        com.android.zhuishushenqi.module.booklist.injection.BookSearchPresenterMembersInjector.injectRetrofitHelper(instance, this.retrofitHelperProvider.get());
        // The presenter comes back with its three base values and retrofitHelper assigned; the two
        // dropped values leave no trace on it.
        return instance;
    }

}
