package com.android.config;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * Facts about the installed program (package, version) read once from the package manager.
 */
public class ConfigHelper {
    private static volatile ConfigHelper sInstance;
    private final String packageName;
    private String versionName = "";
    private int versionCode;
    private final android.content.SharedPreferences prefs;

    protected ConfigHelper(Context context) {
        packageName = context.getPackageName();
        prefs = context.getApplicationContext().getSharedPreferences("config_helper", Context.MODE_PRIVATE);
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            versionName = info.versionName;
            versionCode = info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static ConfigHelper getInstance(Context context) {
        if (sInstance == null) {
            synchronized (ConfigHelper.class) {
                if (sInstance == null) {
                    sInstance = new ConfigHelper(context);
                }
            }
        }
        return sInstance;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    /** Flags the program keeps about itself (its own preferences file). */
    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
