/*
 * Injector entry points, one per member. Each only delegates to the ActivityInjector overload
 * chosen by the argument's type.
 */
package com.android.zhuishushenqi.base;

/**
 * Members injector form of the presenter and helpers of a BaseActivity.
 */
public final class BaseActivityMembersInjector {
    private BaseActivityMembersInjector() {
    }

    public static void injectPresenter(BaseActivity activity, BasePresenter presenter) {
        // Resolves to the BasePresenter overload, which also sets mPresenter and progressHelper.
        ActivityInjector.inject(activity, presenter);
    }

    public static void injectNightThemeHelper(BaseActivity activity, NightThemeHelper helper) {
        ActivityInjector.inject(activity, helper);
    }

    public static void injectToolBarHelper(BaseActivity activity, ToolBarHelper helper) {
        ActivityInjector.inject(activity, helper);
    }
}
