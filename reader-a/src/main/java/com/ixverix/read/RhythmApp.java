/*
 * Sets up the process-wide state the reader needs when Android creates the application: storage
 * paths in GlobalConfig and StoragePaths, the shared preferences store, the light theme, version
 * details and the AVOSCloud client. onCreate calls initAppEnvironment, which fills in the paths
 * first, then preferences, then version info, then AVOSCloud.
 */
package com.ixverix.read;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.support.v7.app.AppCompatDelegate;

import com.avos.avoscloud.AVOSCloud;
import com.quavatra.base.BaseApplication;
import com.quavatra.base.manager.PrefsManager;
import com.quavatra.base.manager.support.ConfigCache;
import com.quavatra.base.manager.support.StoragePaths;
import com.quavatra.base.util.GlobalConfig;

/**
 * Application entry point. onCreate stores the instance before initAppEnvironment, because every
 * init step reads app.
 */
public class RhythmApp extends BaseApplication {
    private static Handler mainHandler = new Handler();
    /**
     * Static handle to the running instance; null until onCreate assigns it.
     */
    public static RhythmApp app;

    private void initPreferences() {
        // Creates the preferences store, named after the package plus "_preference", with mode 4.
        // It must run before initLayoutStyle, which goes through PrefsManager.getInstance().
        PrefsManager.init(app, getPackageName() + "_preference", 4);
        initLayoutStyle();
        initNightMode();
    }

    private void initLayoutStyle() {

        // Written as true on every start, so any value stored earlier is replaced.
        PrefsManager.getInstance().putBoolean( "layoutStyle", true);
    }

    private void initNightMode() {
        // Forces day mode for every AppCompat screen in the process.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    public void initAppEnvironment() {
        // cachePath holds the cache directory, e.g. "<storage>/cache", and bookPath holds
        // "<storage>/cache/book/". The StoragePaths fields below are built from cachePath, so it
        // must be set first.
        GlobalConfig.cachePath = ConfigCache.getStoragePath(app) + "/cache";
        GlobalConfig.bookPath = GlobalConfig.cachePath + "/book/";

        StoragePaths.cachePath = GlobalConfig.cachePath;
        StoragePaths.bookPath = StoragePaths.cachePath + "/book/";
        StoragePaths.epubPath = StoragePaths.cachePath + "/epub";
        StoragePaths.chmPath = StoragePaths.cachePath + "/chm";
        // collectPath sits beside the cache directory, at "<storage>/collect", not under
        // cachePath.
        StoragePaths.collectPath = ConfigCache.getStoragePath(app) + "/collect";

        StoragePaths.appCachePath = app.getCacheDir().getPath();

        initPreferences();
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            GlobalConfig.versionName=info.versionName;
            GlobalConfig.versionCode=info.versionCode;
            GlobalConfig.packageName= info.packageName;
            GlobalConfig.appName= app.getResources().getString(R.string.app_name);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        AVOSCloud.initialize(app,"YOUR_APP_ID","YOUR_APP_KEY");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before initAppEnvironment, which dereferences app.
        app = this;
        initAppEnvironment();
    }
}
