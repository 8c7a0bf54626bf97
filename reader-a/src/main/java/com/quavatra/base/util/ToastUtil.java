/*
 * Shows text in a single reused Toast and posts the work to the UI thread, so callers on any
 * thread may use it.
 */
package com.quavatra.base.util;

import android.widget.Toast;

import com.quavatra.base.AppContext;

public class ToastUtil {

    /**
     * Created when the class loads, so the application context is needed before this class is
     * first used.
     */
    private static Toast toast = Toast.makeText(AppContext.getApp(), "", Toast.LENGTH_SHORT);
    private static boolean enabled = true;

    public static void enableToast() {
        enabled = true;
    }

    public static void showToast(final String message) {
        // This default uses LENGTH_LONG.
        showToastWithDuration(message, Toast.LENGTH_LONG);
    }

    public static void showToastWithDuration(final String message, final int duration) {
        AppContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!enabled) {
                    return;
                }
                if (AppContext.getApp() == null) return;
                if (toast == null) {
                    toast = Toast.makeText(AppContext.getApp(), message, duration);
                } else {
                    // Reusing the single toast replaces the text of one still on screen instead of
                    // queueing another. The duration argument only matters when the toast is
                    // created here.
                    toast.setText(message);
                }
                toast.show();
            }
        });

    }

}
