/*
 * Builds LoginPresenter instances for Dagger injection. get constructs a fresh presenter, then
 * queries each provider in order and passes the disposables, config manager and config helper to
 * BasePresenterInjector. Every call returns a new instance. newLoginPresenter only constructs, so
 * those base members stay unset until something injects them.
 */
package com.android.zhuishushenqi.module.login;

import com.android.config.ConfigHelper;
import com.android.config.ConfigManager;
import com.android.zhuishushenqi.base.BasePresenterInjector;
import com.android.zhuishushenqi.base.NewUserUtil;
import com.android.zhuishushenqi.model.db.DBHelper;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter>
{
    private Provider<CompositeDisposable> disposables;

    private Provider<ConfigManager> configManager;

    private Provider<DBHelper> dbHelper;

    private Provider<ConfigHelper> configHelper;

    private Provider<NewUserUtil> newUserUtil;

    public LoginPresenter_Factory(
            Provider<CompositeDisposable> disposables,
            Provider<ConfigManager> configManager,
            Provider<DBHelper> dbHelper,
            Provider<ConfigHelper> configHelper,
            Provider<NewUserUtil> newUserUtil)
    {
        this.disposables = disposables;
        this.configManager = configManager;
        this.dbHelper = dbHelper;
        this.configHelper = configHelper;
        this.newUserUtil = newUserUtil;
    }

    public LoginPresenter get()
    {
        // Construction comes first because each BasePresenterInjector call writes into an existing
        // instance.
        LoginPresenter presenter = new LoginPresenter();
        BasePresenterInjector.inject(presenter, this.disposables.get());
        BasePresenterInjector.inject(presenter, this.configManager.get());
        this.dbHelper.get();
        BasePresenterInjector.inject(presenter, this.configHelper.get());
        this.newUserUtil.get();
        return presenter;
    }

    public static LoginPresenter newLoginPresenter()
    {
        return new LoginPresenter();
    }
}
