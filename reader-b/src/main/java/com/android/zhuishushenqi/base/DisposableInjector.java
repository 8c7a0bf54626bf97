/*
 * Assigns a BaseActivity's mCompositeDisposable field directly, with no null check;
 * RxActivityMembersInjector forwards here.
 */
package com.android.zhuishushenqi.base;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Sets the shared CompositeDisposable of a BaseActivity.
 */
public final class DisposableInjector {
    private DisposableInjector() {
    }

    public static void inject(BaseActivity activity, CompositeDisposable compositeDisposable) {
        activity.mCompositeDisposable = compositeDisposable;
    }
}
