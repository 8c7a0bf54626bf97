/*
 * Shows toasts using the application context. getReusedToast and showToast keep a single static
 * Toast and swap its text, so rapid messages replace each other, while createToast and
 * showNewToast build a new Toast on every call.
 */
package com.ixverix.read.remote;

import android.content.Context;
import android.widget.Toast;

import com.ixverix.read.YueMinAppSDK;

/**
 * Toast 相关的工具类
 */
public class ToastUtils {

    private static Toast toast;
    /**
     * Captured when the class loads, so the application object must already exist by then.
     */
    private static Context appContext = YueMinAppSDK.getApp();

    public static Toast getReusedToast(String msg, int duration) {
        if (toast == null) {
            toast = Toast.makeText(appContext, msg, duration);
        } else {
            // Only the text changes; the duration stays whatever it was when the toast was first
            // created.
            toast.setText(msg);
        }
        return toast;
    }

    public static void showToast(String msg) {
        getReusedToast(msg, Toast.LENGTH_SHORT).show();
    }

    public static Toast createToast(String msg, int duration) {
        return Toast.makeText(appContext, msg, duration);
    }

    public static void showNewToast(String msg) {
        createToast(msg, Toast.LENGTH_SHORT).show();
    }
}
