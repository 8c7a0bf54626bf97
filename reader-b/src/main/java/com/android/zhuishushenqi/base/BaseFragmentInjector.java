/*
 * Static setters for the members injected into a BaseFragment; the presenter fills both presenter
 * and ProgressHelper.
 */
package com.android.zhuishushenqi.base;

/**
 * Sets the members a BaseFragment gets from its component.
 */
public final class BaseFragmentInjector {
    private BaseFragmentInjector() {
    }

    /**
     * The raw BaseFragment type makes assigning to the T fields unchecked, which is why the
     * warning is suppressed.
     */
    @SuppressWarnings("unchecked")
    public static void inject(BaseFragment fragment, BasePresenter presenter) {
        fragment.presenter = presenter;
        fragment.ProgressHelper = presenter;
    }

    public static void inject(BaseFragment fragment, NewUserUtil userUtil) {
        fragment.mUserUtil = userUtil;
    }
}
