/*
 * Fills the injectable fields of a BookShelfPresenter that already exists. injectMembers queries
 * the providers in the same order as BookShelfPresenter_Factory.get, passes the disposables,
 * config manager and config helper to BasePresenterInjector, and assigns httpHelper directly. The
 * static injectHttpHelper lets the factory set that one field without an injector instance, so
 * both paths end with the same field values.
 */
package com.android.zhuishushenqi.module.booksshelf;

import com.android.config.ConfigHelper;
import com.android.config.ConfigManager;
import com.android.zhuishushenqi.base.BasePresenterInjector;
import com.android.zhuishushenqi.base.NewUserUtil;
import com.android.zhuishushenqi.model.db.DBHelper;
import com.android.zhuishushenqi.model.http.BookShelfHttpHelper;

import dagger.MembersInjector;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Implements the raw MembersInjector type, which is why injectMembers takes Object and casts it.
 */
public final class BookShelfPresenter_MembersInjector implements MembersInjector
{
    private Provider<CompositeDisposable> disposables;

    private Provider<ConfigManager> configManager;

    private Provider<DBHelper> dbHelper;

    private Provider<ConfigHelper> configHelper;

    private Provider<NewUserUtil> newUserUtil;
    private Provider<BookShelfHttpHelper> httpHelper;

    public BookShelfPresenter_MembersInjector(
            Provider<CompositeDisposable> disposables,
            Provider<ConfigManager> configManager,
            Provider<DBHelper> dbHelper,
            Provider<ConfigHelper> configHelper,
            Provider<NewUserUtil> newUserUtil,
            Provider<BookShelfHttpHelper> httpHelper)
    {
        this.disposables = disposables;
        this.configManager = configManager;
        this.dbHelper = dbHelper;
        this.configHelper = configHelper;
        this.newUserUtil = newUserUtil;
        this.httpHelper = httpHelper;
    }

    public void injectMembers(Object member)
    {
        // The argument must be a BookShelfPresenter; any other object makes this cast throw
        // ClassCastException before any provider is queried.
        BookShelfPresenter presenter = (BookShelfPresenter) member;
        BasePresenterInjector.inject(presenter, this.disposables.get());
        BasePresenterInjector.inject(presenter, this.configManager.get());
        this.dbHelper.get();
        BasePresenterInjector.inject(presenter, this.configHelper.get());
        this.newUserUtil.get();
        // Does the same as injectHttpHelper; keep the two in step if the field changes.
        presenter.httpHelper = this.httpHelper.get();
    }

    public static void injectHttpHelper(BookShelfPresenter presenter, BookShelfHttpHelper httpHelper)
    {
        presenter.httpHelper = httpHelper;
    }
}
