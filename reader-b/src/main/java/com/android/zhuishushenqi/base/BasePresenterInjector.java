package com.android.zhuishushenqi.base;

import com.android.config.ConfigHelper;
import com.android.config.ConfigManager;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Sets the base members of a presenter; the overload is picked by the value's type.
 */
public final class BasePresenterInjector {
    private BasePresenterInjector() {
    }

    public static void inject(BasePresenter presenter, CompositeDisposable compositeDisposable) {
        presenter.mCompositeDisposable = compositeDisposable;
    }

    public static void inject(BasePresenter presenter, ConfigManager configManager) {
        presenter.mConfigManager = configManager;
    }

    public static void inject(BasePresenter presenter, ConfigHelper configHelper) {
        presenter.mConfigHelper = configHelper;
    }
}
