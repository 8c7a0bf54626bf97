/*
 * Builds a BookListRecordPresenter on each get() call. The constructor keeps five providers, and
 * get() creates the presenter, then sets its disposable container, ConfigManager and ConfigHelper
 * through BasePresenterInjector. Unlike the comment-presenter factory, no network helper is
 * supplied or injected. create() returns a presenter with none of these set.
 */
package com.android.zhuishushenqi.module.booklist.injection;

import com.android.config.ConfigHelper;
import com.android.config.ConfigManager;
import com.android.zhuishushenqi.base.BasePresenterInjector;
import com.android.zhuishushenqi.base.NewUserUtil;
import com.android.zhuishushenqi.model.db.DBHelper;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Builds a BookListRecordPresenter. It needs no network helper, since it reads only the local
 * database.
 */
public final class BookListRecordPresenterFactory implements Factory<BookListRecordPresenter> {
    /**
     * Supplies the ConfigManager passed to injectConfigManager.
     */
    private Provider<ConfigManager> contextProvider;

    private Provider<DBHelper> dbHelperProvider;

    private Provider<ConfigHelper> userProvider;

    private Provider<NewUserUtil> configProvider;

    private Provider<CompositeDisposable> compositeDisposableProvider;

    public BookListRecordPresenterFactory(
            Provider<ConfigManager> contextProvider,
            Provider<DBHelper> dbHelperProvider,
            Provider<ConfigHelper> userProvider,
            Provider<NewUserUtil> configProvider,
            Provider<CompositeDisposable> compositeDisposableProvider) {
        this.contextProvider = contextProvider;
        this.dbHelperProvider = dbHelperProvider;
        this.userProvider = userProvider;
        this.configProvider = configProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    /**
     * Providers are read in the order disposables, ConfigManager, DBHelper, ConfigHelper,
     * NewUserUtil, and each call yields a separate presenter.
     */
    @Override
    public final BookListRecordPresenter get() {
        BookListRecordPresenter instance = new BookListRecordPresenter();
        BasePresenterInjector.injectCompositeDisposable(instance, compositeDisposableProvider.get());
        BasePresenterInjector.injectConfigManager(instance, contextProvider.get());
        // fetched but not injected
        dbHelperProvider.get();
        BasePresenterInjector.injectConfigHelper(instance, userProvider.get());
        // This value is fetched and dropped, like the database helper.
        configProvider.get();
        return instance;
    }

    /**
     * Returns a bare presenter with no dependencies set.
     */
    public static BookListRecordPresenter create() {
        // Unlike get(), this path reads no provider, so the disposable container, ConfigManager
        // and ConfigHelper are not set.
        return new BookListRecordPresenter();
    }
}
