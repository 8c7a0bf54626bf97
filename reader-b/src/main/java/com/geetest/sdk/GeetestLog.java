/*
 * Wraps Android's Log: info lines are always written, and debug lines only while the static flag
 * is on, which starts off.
 */
package com.geetest.sdk;

import android.util.Log;

/**
 * Log of the captcha flow; debug lines are written only while debugging is switched on.
 */
public class GeetestLog {
    private static boolean debugEnabled = false;

    public static void debug(String tag, String message) {
        if (debugEnabled) {
            // String.valueOf turns a null message into the text "null".
            Log.d(tag, String.valueOf(message));
        }
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }
}
