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

    protected ConfigHelper(Context context) {
        packageName = context.getPackageName();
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
}
