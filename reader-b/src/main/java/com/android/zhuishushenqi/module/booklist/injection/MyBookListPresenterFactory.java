/*
 * Builds BookListPresenter instances for dependency injection. get creates a presenter and fills
 * the base presenter fields in a fixed order through BasePresenterInjector: composite disposable,
 * then config manager, then config helper. It sets retrofitHelper last. Every get call asks each
 * provider for a value, so whether instances are shared depends on the providers. create returns a
 * bare presenter whose fields stay unset unless MyBookListPresenterMembersInjector.injectMembers
 * is run on it afterwards.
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

public final class MyBookListPresenterFactory implements Factory<BookListPresenter> {
    /**
     * Supplies the ConfigManager; in the same way, userProvider supplies the ConfigHelper and
     * configProvider supplies the NewUserUtil.
     */
    private Provider<ConfigManager> contextProvider;

    private Provider<DBHelper> dbHelperProvider;

    private Provider<ConfigHelper> userProvider;

    private Provider<NewUserUtil> configProvider;

    private Provider<BookListRetrofitHelper> retrofitHelperProvider;

    private Provider<CompositeDisposable> compositeDisposableProvider;

    public MyBookListPresenterFactory(
            Provider<ConfigManager> contextProvider,
            Provider<DBHelper> dbHelperProvider,
            Provider<ConfigHelper> userProvider,
            Provider<NewUserUtil> configProvider,
            Provider<BookListRetrofitHelper> retrofitHelperProvider,
            Provider<CompositeDisposable> compositeDisposableProvider) {
        this.contextProvider = contextProvider;
        this.dbHelperProvider = dbHelperProvider;
        this.userProvider = userProvider;
        this.configProvider = configProvider;
        this.retrofitHelperProvider = retrofitHelperProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    @Override
    public final BookListPresenter get() {
        BookListPresenter instance = new BookListPresenter();
        BasePresenterInjector.injectCompositeDisposable(instance, compositeDisposableProvider.get());
        BasePresenterInjector.injectConfigManager(instance, contextProvider.get());
        // fetched but not injected
        dbHelperProvider.get();
        BasePresenterInjector.injectConfigHelper(instance, userProvider.get());
        configProvider.get();
        // Uses the same static setter that the members injector exposes, so both injection paths
        // assign retrofitHelper the same way.
        MyBookListPresenterMembersInjector.injectRetrofitHelper(instance,
                retrofitHelperProvider.get());
        return instance;
    }

    public static BookListPresenter create() {
        return new BookListPresenter();
    }
}
