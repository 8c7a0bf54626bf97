/*
 * Builds a BookShelfPresenter for Dagger injection. get constructs a fresh presenter with its
 * no-argument constructor, then queries each provider in a fixed order. It hands the disposables,
 * config manager and config helper to BasePresenterInjector, and finally sets the HTTP helper
 * through the members injector's static setter. Each call to get returns a new instance and
 * queries the providers again. newBookShelfPresenter only constructs, so a presenter made that way
 * has none of these members set until something injects them.
 */
package com.android.zhuishushenqi.module.booksshelf;

import com.android.config.ConfigHelper;
import com.android.config.ConfigManager;
import com.android.zhuishushenqi.base.BasePresenterInjector;
import com.android.zhuishushenqi.base.NewUserUtil;
import com.android.zhuishushenqi.model.db.DBHelper;
import com.android.zhuishushenqi.model.http.BookShelfHttpHelper;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class BookShelfPresenter_Factory implements Factory<BookShelfPresenter>
{
    private Provider<CompositeDisposable> disposables;

    private Provider<ConfigManager> configManager;

    private Provider<DBHelper> dbHelper;

    private Provider<ConfigHelper> configHelper;

    private Provider<NewUserUtil> newUserUtil;
    private Provider<BookShelfHttpHelper> httpHelper;

    public BookShelfPresenter_Factory(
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

    public BookShelfPresenter get()
    {
        // The instance must exist first because every later step writes into it rather than
        // passing values to a constructor.
        BookShelfPresenter presenter = new BookShelfPresenter();
        BasePresenterInjector.inject(presenter, this.disposables.get());
        BasePresenterInjector.inject(presenter, this.configManager.get());
        this.dbHelper.get();
        BasePresenterInjector.inject(presenter, this.configHelper.get());
        this.newUserUtil.get();

        // Sets httpHelper with the same static setter that BookShelfPresenter_MembersInjector
        // exposes; the presenter is complete only after this step.
        BookShelfPresenter_MembersInjector.injectHttpHelper(presenter, this.httpHelper.get());
        return presenter;
    }

    public static BookShelfPresenter newBookShelfPresenter()
    {
        return new BookShelfPresenter();
    }
}
