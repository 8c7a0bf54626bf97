package com.android.zhuishushenqi.module.advert;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;

import java.util.Collection;
import java.util.Map;
import java.util.Random;

/**
 * The app's shared helper: the preference store (the app's default shared preferences; a null
 * context means the application), and the small view, screen, network and text helpers that the
 * advert and reader code use.
 */
public final class AdvertHelper {
    private static final Random RANDOM = new Random();

    private AdvertHelper() {
    }

    // ---- preferences ----

    public static SharedPreferences prefs(Context context) {
        Context ctx = context != null ? context : ZSReaderSDK.getInstance();
        return PreferenceManager.getDefaultSharedPreferences(ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx);
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return prefs(context).getBoolean(key, def);
    }

    public static int getInt(Context context, String key, int def) {
        return prefs(context).getInt(key, def);
    }

    public static long getLong(Context context, String key, long def) {
        return prefs(context).getLong(key, def);
    }

    public static String getString(Context context, String key, String def) {
        return prefs(context).getString(key, def);
    }

    /** A string resource of the application. */
    public static String getString(int resId) {
        return ZSReaderSDK.getInstance().getString(resId);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void put(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }

    public static void put(Context context, String key, int value) {
        putInt(context, key, value);
    }

    public static void put(Context context, String key, long value) {
        putLong(context, key, value);
    }

    public static void put(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static void putValue(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }

    public static void putValue(Context context, String key, int value) {
        putInt(context, key, value);
    }

    public static void putValue(Context context, String key, long value) {
        putLong(context, key, value);
    }

    public static void putValue(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static void savePreference(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }

    public static void savePreference(Context context, String key, int value) {
        putInt(context, key, value);
    }

    public static void savePreference(Context context, String key, long value) {
        putLong(context, key, value);
    }

    public static void savePreference(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }

    public static void saveInt(Context context, String key, int value) {
        putInt(context, key, value);
    }

    public static void saveString(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static String getValue(Context context, String key, String def) {
        return getString(context, key, def);
    }

    public static String getPreferenceString(Context context, String key, String def) {
        return getString(context, key, def);
    }

    public static boolean getPref(Context context, String key, boolean def) {
        return getBoolean(context, key, def);
    }

    public static boolean getBooleanPref(Context context, String key, boolean def) {
        return getBoolean(context, key, def);
    }

    public static void putBooleanPref(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }

    public static int getIntPref(Context context, String key, int def) {
        return getInt(context, key, def);
    }

    public static void putIntPref(Context context, String key, int value) {
        putInt(context, key, value);
    }

    // ---- emptiness ----

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> m) {
        return m == null || m.isEmpty();
    }

    public static boolean isEmpty(Object[] a) {
        return a == null || a.length == 0;
    }

    public static boolean isNullOrEmpty(Collection<?> c) {
        return isEmpty(c);
    }

    public static boolean isListEmpty(Collection<?> c) {
        return isEmpty(c);
    }

    /** True for null, empty or whitespace only. */
    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    // ---- screen and views ----

    public static int dpToPx(float dp) {
        return dpToPx(ZSReaderSDK.getInstance(), dp);
    }

    public static int dpToPx(Context context, float dp) {
        Resources res = context != null ? context.getResources() : Resources.getSystem();
        return (int) (dp * res.getDisplayMetrics().density + 0.5f);
    }

    public static int toPixels(float dp) {
        return dpToPx(dp);
    }

    /** Width and height of the screen in pixels. */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    public static View findView(View parent, int id) {
        return parent.findViewById(id);
    }

    public static void setVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    public static boolean isTranslucentStatusSupported() {
        return Build.VERSION.SDK_INT >= 19;
    }

    public static boolean isHideNavigationSupported() {
        return Build.VERSION.SDK_INT >= 14;
    }

    // ---- network ----

    private static NetworkInfo activeNetwork(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isWifiConnected(Context context) {
        return getNetworkType(context) == 1;
    }

    /** 1 on Wi-Fi, 2 on a mobile network, 0 when offline. */
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return 0;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }

    // ---- text ----

    /** A count for display: below 10000 as is, else in units of 10000 with one decimal ("1.2万"). */
    public static String formatCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        int tenths = count / 1000;
        if (tenths % 10 == 0) {
            return (tenths / 10) + "万";
        }
        return (tenths / 10) + "." + (tenths % 10) + "万";
    }

    public static ErrorInfo buildErrorInfo(String url, String message) {
        return new ErrorInfo(url, message);
    }

    public static ErrorInfo buildErrorInfo(String url, Exception e) {
        return new ErrorInfo(url, e == null ? null : e.getClass().getName() + ": " + e.getMessage());
    }

    /**
     * Picks a 1-based index with the weights of a proportion string such as "1:1" or "2:1:1"; count
     * is how many parts the caller handles. An unreadable string or zero total picks 0.
     */
    public static int pickByProportion(String proportion, int count) {
        if (TextUtils.isEmpty(proportion)) {
            return 0;
        }
        String[] parts = proportion.split(":");
        int n = Math.min(parts.length, count);
        int[] weights = new int[n];
        int total = 0;
        try {
            for (int i = 0; i < n; i++) {
                weights[i] = Math.max(0, Integer.parseInt(parts[i].trim()));
                total += weights[i];
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        if (total <= 0) {
            return 0;
        }
        int r = RANDOM.nextInt(total);
        for (int i = 0; i < n; i++) {
            if (r < weights[i]) {
                return i + 1;
            }
            r -= weights[i];
        }
        return 0;
    }
}
