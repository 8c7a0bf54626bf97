/*
 * Named-method entry point that forwards to DisposableInjector.inject, so the activity's
 * mCompositeDisposable is set in one place whichever entry is used.
 */
package com.android.zhuishushenqi.base;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Members injector form of the CompositeDisposable of a BaseActivity.
 */
public final class RxActivityMembersInjector {
    private RxActivityMembersInjector() {
    }

    public static void injectCompositeDisposable(BaseActivity activity, CompositeDisposable compositeDisposable) {
        DisposableInjector.inject(activity, compositeDisposable);
    }
}
