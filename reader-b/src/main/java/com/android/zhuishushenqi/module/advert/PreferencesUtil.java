/*
 * Every read and write goes through AdvertHelper under the given key. CommonUtils.getBoolean uses
 * the same AdvertHelper call, so both see one value per key.
 */
package com.android.zhuishushenqi.module.advert;

import android.content.Context;

/**
 * The settings screen's switches, kept in the program's preference store (see AdvertHelper).
 */
public final class PreferencesUtil {

    private PreferencesUtil() {
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return AdvertHelper.getBoolean(context, key, def);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        AdvertHelper.putBoolean(context, key, value);
    }

    public static int getInt(Context context, String key, int def) {
        return AdvertHelper.getInt(context, key, def);
    }

    public static void putInt(Context context, String key, int value) {
        AdvertHelper.putInt(context, key, value);
    }

    /** A switch that is off until it is turned on. */
    public static boolean isEnabled(Context context, String key) {
        // A key that was never written returns false, so a missing setting counts as off.
        return getBoolean(context, key, false);
    }
}
