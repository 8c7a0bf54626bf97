/*
 * Lazy singleton with the same pattern as ConfigHelper, but over a separate preferences file; only
 * boolean writes are offered.
 */
package com.android.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings of the program kept in their own preferences file; one instance per process.
 */
public class ConfigManager {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile ConfigManager sInstance;
    private final SharedPreferences prefs;

    protected ConfigManager(Context context) {
        // Only the application context is kept, never the Activity that may be passed in.
        prefs = context.getApplicationContext().getSharedPreferences("config_manager", Context.MODE_PRIVATE);
    }

    public static ConfigManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (ConfigManager.class) {
                if (sInstance == null) {
                    sInstance = new ConfigManager(context);
                }
            }
        }
        return sInstance;
    }

    public void putBoolean(String key, boolean value) {
        // apply doesn't block: disk writing happens in the background.
        prefs.edit().putBoolean(key, value).apply();
    }
}
