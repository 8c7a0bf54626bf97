/*
 * Builds a new, wired BookListCommentPresenter on each get() call. The constructor stores six
 * providers and get() reads each of them once. The disposable container, the ConfigManager and the
 * ConfigHelper are set through BasePresenterInjector. The network helper goes through the static
 * setter on BookListCommentPresenterMembersInjector, so the factory and the members injector write
 * that field the same way. create() skips all of this and returns an unwired presenter.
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

/**
 * Builds a BookListCommentPresenter with its dependencies set, in the same order as the members
 * injector.
 */
public final class BookListCommentPresenterFactory implements Factory<BookListCommentPresenter> {
    /**
     * Supplies the ConfigManager that get() passes to injectConfigManager.
     */
    private Provider<ConfigManager> contextProvider;

    private Provider<DBHelper> dbHelperProvider;

    /**
     * Supplies the ConfigHelper that get() passes to injectConfigHelper.
     */
    private Provider<ConfigHelper> userProvider;

    private Provider<NewUserUtil> configProvider;

    private Provider<BookListRetrofitHelper> retrofitHelperProvider;

    private Provider<CompositeDisposable> compositeDisposableProvider;

    public BookListCommentPresenterFactory(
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

    /**
     * Providers are read in the same order as injectMembers in the members injector: disposables,
     * ConfigManager, DBHelper, ConfigHelper, NewUserUtil, then the network helper.
     */
    @Override
    public final BookListCommentPresenter get() {
        // A fresh presenter is made on every call, and the factory keeps no reference to it, so
        // nothing is cached between calls.
        BookListCommentPresenter instance = new BookListCommentPresenter();
        BasePresenterInjector.injectCompositeDisposable(instance, compositeDisposableProvider.get());
        BasePresenterInjector.injectConfigManager(instance, contextProvider.get());
        // fetched but not injected
        dbHelperProvider.get();
        BasePresenterInjector.injectConfigHelper(instance, userProvider.get());
        // This value is fetched and dropped, like the database helper.
        configProvider.get();
        // Without this the presenter's retrofitHelper stays null and every request throws.
        BookListCommentPresenterMembersInjector.injectRetrofitHelper(instance,
                retrofitHelperProvider.get());
        return instance;
    }

    /**
     * Returns a bare presenter with no dependencies set.
     */
    public static BookListCommentPresenter create() {
        // No provider is read here, so the disposables, ConfigManager, ConfigHelper and
        // retrofitHelper stay at whatever the constructor leaves, until a members injector fills
        // them.
        return new BookListCommentPresenter();
    }
}
