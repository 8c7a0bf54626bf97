/*
 * Injects the six provider values into a BookSearchPresenter that already exists, for code that
 * constructs the presenter itself. injectMembers fetches from the providers in the same sequence
 * as the factory. It sends the three base values to BasePresenterInjector.inject and the retrofit
 * helper to the static writer below, which the factory also calls. Calling injectMembers again
 * fetches from every provider again and replaces retrofitHelper.
 */
package com.android.zhuishushenqi.module.booklist.injection;

import com.android.config.ConfigHelper;
import com.android.config.ConfigManager;
import com.android.zhuishushenqi.base.BasePresenterInjector;
import com.android.zhuishushenqi.base.NewUserUtil;
import com.android.zhuishushenqi.model.db.DBHelper;
import com.android.zhuishushenqi.model.http.response.BookSearchRetrofitHelper;

import dagger.MembersInjector;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Fills an existing BookSearchPresenter; the step order must match BookSearchPresenterFactory.get.
 */
public final class BookSearchPresenterMembersInjector implements MembersInjector<BookSearchPresenter> {
    /**
     * The fields hold providers, not values, so nothing is resolved until injectMembers runs.
     */
    private Provider<CompositeDisposable> compositeDisposableProvider;
    private Provider<ConfigManager> configManagerProvider;
    private Provider<DBHelper> dbHelperProvider;
    private Provider<ConfigHelper> configHelperProvider;
    private Provider<NewUserUtil> newUserUtilProvider;
    private Provider<BookSearchRetrofitHelper> retrofitHelperProvider;

    public BookSearchPresenterMembersInjector(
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

    @Override
    public final void injectMembers(BookSearchPresenter bookSearchPresenter) {
        // The local alias changes nothing, because instance and bookSearchPresenter are the same
        // reference.
        BookSearchPresenter instance = bookSearchPresenter;
        BasePresenterInjector.inject(instance, this.compositeDisposableProvider.get());
        BasePresenterInjector.inject(instance, this.configManagerProvider.get());
        // The value is dropped; the call only gets the provider's instance.
        this.dbHelperProvider.get();
        BasePresenterInjector.inject(instance, this.configHelperProvider.get());
        // NewUserUtil is fetched like DBHelper above and is also not kept.
        this.newUserUtilProvider.get();
        // This comes last, after the base values, through the same static method the factory uses.
        injectRetrofitHelper(instance, this.retrofitHelperProvider.get());
    }

    /**
     * Direct field write; the caller must pass a non-null helper for requests to work.
     */
    public static void injectRetrofitHelper(BookSearchPresenter bookSearchPresenter, BookSearchRetrofitHelper bookSearchRetrofitHelper) {
        // retrofitHelper has package access, so this writer must live in the presenter's package;
        // a second call replaces the earlier helper.
        bookSearchPresenter.retrofitHelper = bookSearchRetrofitHelper;
    }

}
