/*
 * Holds one view between attachView and detachView, plus a disposable container and two config
 * objects that BasePresenterInjector writes straight into its fields. dismiss finds a Context from
 * that view to close the progress HUD.
 */
package com.android.zhuishushenqi.base;

import com.android.base.BaseView;
import com.android.config.ConfigHelper;
import com.android.config.ConfigManager;
import com.sollalix.zhuishushenqi.ui.dialog.SVProgressHUD;

import io.reactivex.disposables.CompositeDisposable;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * Presenter base: holds the attached view and the shared objects its component injects.
 */
public abstract class BasePresenter<V extends BaseView> {
    public V view;
    /**
     * Protected, so same-package code can set it; BasePresenterInjector does, rather than a
     * constructor.
     */
    protected CompositeDisposable mCompositeDisposable;
    /** The local settings store (the component's getLocalStore()). */
    public ConfigManager dbHelper;
    /** The program's settings helper (the component's getSettingsManager()). */
    public ConfigHelper configHelper;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    /** Closes the status HUD of the screen this presenter's view sits on, if one is showing. */
    public void dismiss() {
        Context context = null;
        // After detachView the view is null, so neither instanceof test matches and nothing is
        // dismissed; a Fragment whose getActivity() returns null is skipped the same way.
        if (view instanceof Activity) {
            context = (Activity) view;
        } else if (view instanceof Fragment) {
            context = ((Fragment) view).getActivity();
        }
        if (context != null) {
            SVProgressHUD.dismiss(context);
        }
    }
}
