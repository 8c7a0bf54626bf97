/*
 * Static setters that write injected objects straight into BaseActivity fields; the presenter
 * fills three fields.
 */
package com.android.zhuishushenqi.base;

/**
 * Sets the members a BaseActivity gets from its component.
 */
public final class ActivityInjector {
    private ActivityInjector() {
    }

    @SuppressWarnings("unchecked")
    public static void inject(BaseActivity activity, BasePresenter presenter) {
        // The same presenter object goes into presenter, mPresenter and progressHelper, so after
        // injection all three names refer to one instance.
        activity.presenter = presenter;
        activity.mPresenter = presenter;
        activity.progressHelper = presenter;
    }

    public static void inject(BaseActivity activity, NightThemeHelper nightThemeHelper) {
        activity.mNightThemeHelper = nightThemeHelper;
    }

    public static void inject(BaseActivity activity, ToolBarHelper toolBarHelper) {
        activity.mToolBarHelper = toolBarHelper;
    }
}
