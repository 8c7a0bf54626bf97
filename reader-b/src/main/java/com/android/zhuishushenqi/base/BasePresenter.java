package com.android.zhuishushenqi.base;

import com.android.base.BaseView;
import com.android.config.ConfigHelper;
import com.android.config.ConfigManager;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Presenter base: holds the attached view and the shared objects its component injects.
 */
public abstract class BasePresenter<V extends BaseView> {
    public V view;
    protected CompositeDisposable mCompositeDisposable;
    protected ConfigManager mConfigManager;
    protected ConfigHelper mConfigHelper;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    public boolean isViewAttached() {
        return view != null;
    }
}
