/*
 * Fills the injectable fields of a BookListPresenter that has already been constructed.
 * injectMembers takes one value from each provider and sets the composite disposable, config
 * manager and config helper through BasePresenterInjector. It then writes retrofitHelper directly,
 * which works only because the field is reachable from this package. injectRetrofitHelper is the
 * static setter that MyBookListPresenterFactory also calls.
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

public final class MyBookListPresenterMembersInjector implements MembersInjector<BookListPresenter> {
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

    public MyBookListPresenterMembersInjector(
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
    public final void injectMembers(BookListPresenter instance) {
        BasePresenterInjector.injectCompositeDisposable(instance, compositeDisposableProvider.get());
        BasePresenterInjector.injectConfigManager(instance, contextProvider.get());
        // fetched but not injected
        dbHelperProvider.get();
        BasePresenterInjector.injectConfigHelper(instance, userProvider.get());
        configProvider.get();
        // This is the same direct assignment that injectRetrofitHelper makes.
        instance.retrofitHelper = retrofitHelperProvider.get();
    }

    public static void injectRetrofitHelper(
            BookListPresenter instance, BookListRetrofitHelper retrofitHelper) {
        instance.retrofitHelper = retrofitHelper;
    }
}
