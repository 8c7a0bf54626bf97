/*
 * Writes reader messages to the log under the tag "Reader" and shows toasts.
 */
package com.ixverix.read.remote;

import android.util.Log;

import com.quavatra.base.util.ToastUtil;

/**
 * Reader messages: log lines and short toasts.
 */
public class MessageUtil {
    private static final String TAG = "Reader";

    public static void log(String message) {
        Log.d(TAG, message);
    }

    /** Notes a user action in the log. */
    public static void logEvent(String event) {
        Log.i(TAG, "event: " + event);
    }

    public static void showToast(Object message) {
        // Any object is accepted and shown as its text; null shows as "null".
        ToastUtil.showToast(String.valueOf(message));
    }
}
