package com.android.base;

import android.app.Application;

/**
 * Application base of the MVP layer. It keeps the running application so the layer's Dagger
 * components (see com.android.zhuishushenqi.component.AppComponentHolder) can be built on it.
 */
public class BaseApplication extends Application {

    private static BaseApplication sBaseApplication;

    public BaseApplication() {
        sBaseApplication = this;
    }

    @Override
    public void onCreate() {
        sBaseApplication = this;
        super.onCreate();
    }

    /** The running application; null before it is constructed. */
    public static BaseApplication getBaseApplication() {
        return sBaseApplication;
    }

    @Override
    public Application getApplicationContext() {
        return (Application) super.getApplicationContext();
    }
}
