/*
 * Dagger factory that builds a BookListDetailPresenter and fills in its dependencies from six
 * providers. get creates a new instance on each call and passes the disposable container,
 * ConfigManager and ConfigHelper through BasePresenterInjector, then the Retrofit helper through
 * BookListPresenterMembersInjector. newInstance only constructs a presenter and injects nothing.
 */
package com.android.zhuishushenqi.module.booklist.injection;

import com.android.config.ConfigHelper;
import com.android.config.ConfigManager;
import com.android.zhuishushenqi.base.BasePresenterInjector;
import com.android.zhuishushenqi.base.NewUserUtil;
import com.android.zhuishushenqi.model.db.DBHelper;
import com.android.zhuishushenqi.model.http.BookListRetrofitHelper;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class BookListPresenterFactory implements Factory<BookListDetailPresenter> {
    private Provider<ConfigManager> bookListProvider;
    private Provider<CompositeDisposable> compositeDisposableProvider;
    private Provider<DBHelper> dbHelperProvider;
    private Provider<ConfigHelper> rxBusProvider;
    private Provider<NewUserUtil> baseProvider;
    private Provider<BookListRetrofitHelper> retrofitHelperProvider;

    public BookListPresenterFactory(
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

    public static BookListDetailPresenter newInstance() {
        return new BookListDetailPresenter();
    }

    @Override
    public final BookListDetailPresenter get() {
        BookListDetailPresenter instance = new BookListDetailPresenter();
        // The base presenter fields are injected before the Retrofit helper, so the presenter is
        // complete only when get returns.
        BasePresenterInjector.inject(instance, this.compositeDisposableProvider.get());
        BasePresenterInjector.inject(instance, this.bookListProvider.get());
        // These providers are called, but what they return is not stored on the presenter.
        this.dbHelperProvider.get();
        BasePresenterInjector.inject(instance, this.rxBusProvider.get());
        this.baseProvider.get();
        com.android.zhuishushenqi.module.booklist.injection.BookListPresenterMembersInjector.injectRetrofitHelper(instance, this.retrofitHelperProvider.get());
        return instance;
    }

}
