/*
 * A static-only wrapper for Toast.makeText; the private constructor prevents instances.
 */
package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.widget.Toast;

/** The app's toast: a short message at the bottom of the screen. */
public final class CustomToast {
    private CustomToast() {
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        // Using the application context means the toast holds no reference to the caller's
        // activity.
        return Toast.makeText(context.getApplicationContext(), text, duration);
    }
}
