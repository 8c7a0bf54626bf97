/*
 * One-call short toast helper, so callers need no null check on the context.
 */
package com.android.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts; a null context shows nothing.
 */
public final class ToastHelper {
    private ToastHelper() {
    }

    public static void show(Context context, String text) {
        if (context == null) {
            return;
        }
        // The application context keeps the toast from holding a passed Activity.
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
