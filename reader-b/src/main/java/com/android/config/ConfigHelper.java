/*
 * Process-wide singleton over a private SharedPreferences file. getInstance creates it lazily with
 * double-checked locking.
 */
package com.android.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The program's own settings store (SharedPreferences "config_helper").
 */
public class ConfigHelper {
    /**
     * volatile, so a thread that sees a non-null instance also sees it fully built.
     */
    private static volatile ConfigHelper sInstance;
    private final SharedPreferences prefs;

    protected ConfigHelper(Context context) {
        // The application context keeps a passed Activity from being held by the singleton.
        prefs = context.getApplicationContext().getSharedPreferences("config_helper", Context.MODE_PRIVATE);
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

    public void putBoolean(String key, boolean value) {
        // apply updates memory at once and writes to disk asynchronously.
        prefs.edit().putBoolean(key, value).apply();
    }
}
