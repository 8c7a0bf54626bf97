package com.android.zhuishushenqi.component;

import com.android.base.BaseApplication;
import com.android.zhuishushenqi.di.module.AppModule;

/**
 * Builds the app-wide component once, on the running BaseApplication, on first use.
 */
public final class AppComponentHolder {
    private static AppComponent sAppComponent;
    private static BaseApplication sApplication;

    private AppComponentHolder() {
    }

    public static synchronized AppComponent getAppComponent() {
        // Built again for a new application object (one per process on a device, one per test),
        // so its singletons (database, Retrofit and its base URL) belong to the running one.
        if (sAppComponent == null || sApplication != BaseApplication.getBaseApplication()) {
            sApplication = BaseApplication.getBaseApplication();
            sAppComponent = AppComponent2.builder()
                    .appModule(new AppModule(sApplication))
                    .build();
        }
        return sAppComponent;
    }
}
