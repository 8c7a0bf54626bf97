/*
 * Writes the three injected fields of a BasePresenter directly. The named inject* methods only
 * delegate to the type-overloaded inject, so both call styles end in the same single field
 * assignment. No argument is null-checked here, so passing null clears the field.
 */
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

    /**
     * Calling this twice on one presenter replaces the earlier value.
     */
    public static void inject(BasePresenter presenter, CompositeDisposable compositeDisposable) {
        presenter.mCompositeDisposable = compositeDisposable;
    }

    public static void inject(BasePresenter presenter, ConfigManager configManager) {
        presenter.dbHelper = configManager;
    }

    public static void inject(BasePresenter presenter, ConfigHelper configHelper) {
        presenter.configHelper = configHelper;
    }

    // The presenters' own factories call these by the member's name.

    public static void injectCompositeDisposable(BasePresenter presenter, CompositeDisposable compositeDisposable) {
        inject(presenter, compositeDisposable);
    }

    public static void injectConfigManager(BasePresenter presenter, ConfigManager configManager) {
        inject(presenter, configManager);
    }

    public static void injectConfigHelper(BasePresenter presenter, ConfigHelper configHelper) {
        inject(presenter, configHelper);
    }
}
