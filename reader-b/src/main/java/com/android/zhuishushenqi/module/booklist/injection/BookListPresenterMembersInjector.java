/*
 * Fills the fields of a BookListDetailPresenter that was built elsewhere, taking one value from
 * each of six providers stored at construction. The base values go to
 * BasePresenterInjector.inject, with the overload picked by each argument's static type, and the
 * retrofit helper goes through the static writer at the bottom, which BookListPresenterFactory.get
 * also calls. Every injectMembers call asks all six providers again.
 */
package com.android.zhuishushenqi.module.booklist.injection;

import com.android.config.ConfigHelper;
import com.android.config.ConfigManager;
import com.android.zhuishushenqi.base.BasePresenterInjector;
import com.android.zhuishushenqi.base.NewUserUtil;
import com.android.zhuishushenqi.model.db.DBHelper;
import com.android.zhuishushenqi.model.http.BookListRetrofitHelper;

import dagger.MembersInjector;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Injects an already built BookListDetailPresenter; the order matches BookListPresenterFactory.get
 * so both paths leave the same fields set.
 */
public final class BookListPresenterMembersInjector implements MembersInjector<BookListDetailPresenter> {
    /**
     * The constructor takes the providers in this field order, so bookListProvider comes first and
     * supplies the ConfigManager, and rxBusProvider supplies the ConfigHelper; go by the type when
     * rewiring.
     */
    private Provider<ConfigManager> bookListProvider;
    private Provider<CompositeDisposable> compositeDisposableProvider;
    private Provider<DBHelper> dbHelperProvider;
    private Provider<ConfigHelper> rxBusProvider;
    private Provider<NewUserUtil> baseProvider;
    private Provider<BookListRetrofitHelper> retrofitHelperProvider;

    public BookListPresenterMembersInjector(
            Provider<ConfigManager> bookListProvider,
            Provider<CompositeDisposable> compositeDisposableProvider,
            Provider<DBHelper> dbHelperProvider,
            Provider<ConfigHelper> rxBusProvider,
            Provider<NewUserUtil> baseProvider,
            Provider<BookListRetrofitHelper> retrofitHelperProvider) {
        this.bookListProvider = bookListProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
        this.dbHelperProvider = dbHelperProvider;
        this.rxBusProvider = rxBusProvider;
        this.baseProvider = baseProvider;
        this.retrofitHelperProvider = retrofitHelperProvider;
    }

    @Override
    public final void injectMembers(BookListDetailPresenter bookListDetailPresenter) {
        BookListDetailPresenter instance = bookListDetailPresenter;
        // Each get() asks the provider anew; with an unscoped provider, a second injectMembers
        // call would hand the presenter a fresh CompositeDisposable.
        BasePresenterInjector.inject(instance, this.compositeDisposableProvider.get());
        BasePresenterInjector.inject(instance, this.bookListProvider.get());
        // The result is discarded, so this only triggers the provider; the presenter gets no
        // DBHelper here.
        this.dbHelperProvider.get();
        BasePresenterInjector.inject(instance, this.rxBusProvider.get());
        this.baseProvider.get();
        // The retrofit helper is the only value set here that does not go through
        // BasePresenterInjector, and it is written after all base values.
        injectRetrofitHelper(instance, this.retrofitHelperProvider.get());
    }

    /**
     * Writes the package-visible field directly, which is why this class shares the presenter's
     * package.
     */
    public static void injectRetrofitHelper(BookListDetailPresenter bookListDetailPresenter, BookListRetrofitHelper bookListRetrofitHelper) {
        // There is no null check, so a null from the provider leaves the field null, and a second
        // injection replaces the first helper.
        bookListDetailPresenter.retrofitHelper = bookListRetrofitHelper;
    }

}
