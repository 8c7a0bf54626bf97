/*
 * Lazily creates one AppComponentImpl, with an AppModule wrapping
 * BaseApplication.getBaseApplication(), and returns that same instance afterwards; the
 * synchronized getter keeps two threads from both building one.
 */
package com.android.zhuishushenqi.component;

import com.android.base.BaseApplication;
import com.android.zhuishushenqi.di.module.AppModule;

/**
 * Builds the app-wide component once, on the running BaseApplication, on first use.
 */
public final class AppComponentHolder {
    private static AppComponent sAppComponent;

    private AppComponentHolder() {
    }

    public static synchronized AppComponent getAppComponent() {
        if (sAppComponent == null) {
            sAppComponent = AppComponentImpl.builder()
                    .appModule(new AppModule(BaseApplication.getBaseApplication()))
                    .build();
        }
        return sAppComponent;
    }
}
