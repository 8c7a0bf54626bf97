/*
 * The Context overloads forward to AdvertHelper. The Editor overloads only stage values, so
 * nothing from them is stored until the caller commits or applies the editor.
 */
package com.android.zhuishushenqi.module.advert;

import android.content.Context;
import android.content.SharedPreferences;


/**
 * Preference writes: with a context into the app's preferences (the ones AdvertHelper reads), or
 * into an editor the caller commits.
 */
public final class PrefsUtil {
    private PrefsUtil() {
    }

    public static void putString(Context context, String key, String value) {
        AdvertHelper.putString(context, key, value);
    }

    /**
     * This is the same call as putString(Context, ...), so the two names are interchangeable.
     */
    public static void saveString(Context context, String key, String value) {
        AdvertHelper.putString(context, key, value);
    }

    public static void putLong(Context context, String key, long value) {
        AdvertHelper.putLong(context, key, value);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        AdvertHelper.putBoolean(context, key, value);
    }

    public static void putString(SharedPreferences.Editor editor, String key, String value) {
        editor.putString(key, value);
    }

    /** Puts a value of the type it has: boolean, int, long, float or, else, its text. */
    public static void putValue(SharedPreferences.Editor editor, String key, Object value) {
        // The checks run in order, so a boxed Boolean, Integer, Long or Float keeps its own type
        // and never reaches the text branch.
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value != null) {
            editor.putString(key, String.valueOf(value));
        }
    }
}
