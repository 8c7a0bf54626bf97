/*
 * Debug log helper; String.valueOf makes a null message log as the text null.
 */
package com.android.log;

import android.util.Log;

/**
 * Debug log with a tag.
 */
public final class LogUtils {
    private LogUtils() {
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
