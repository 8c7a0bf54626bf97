/*
 * Thin static wrappers. getString and get both read from PrefsManager, and putString writes to it.
 * The package checks go through PackageManager, and the store link is built from the app's own
 * package name.
 */
package com.quavatra.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.quavatra.base.manager.PrefsManager;

import java.util.regex.Pattern;

/**
 * Static helpers of the base library: text values in the app's preference store, phone-number
 * check, and opening other apps or the app store.
 */
public class PrefsUtil {
    /**
     * One "1", one of 3 to 9, then nine more digits, anchored at both ends: "13912345678" matches,
     * while "12345678901" and "1391234567" do not.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static String getString(String key) {
        return PrefsManager.getInstance().getString(key);
    }

    public static String get(String key) {
        return getString(key);
    }

    public static void putString(String key, String value) {
        PrefsManager.getInstance().putString(key, value);
    }

    /** A mainland mobile number: 11 digits starting 13-19. */
    public static boolean isMobileNumber(String number) {
        return number != null && MOBILE.matcher(number).matches();
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which becomes false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void launchApp(Activity activity, String packageName) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        // There is no launch intent when the package is missing or has no launcher activity; then
        // nothing happens.
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    /** Opens this app's page in an app store; a toast when there is no store. */
    public static void openAppMarket(Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
            // NEW_TASK lets a non-activity context start the store.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.showToast("您的手机上没有安装Android应用市场");
        }
    }

    /** Lets the reader rate the app in the store. */
    public static void openComment(Context context) {
        openAppMarket(context);
    }
}
