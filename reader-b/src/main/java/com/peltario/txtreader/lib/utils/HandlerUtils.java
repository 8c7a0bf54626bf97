/*
 * Thread helpers: a sleep that swallows interrupts, and posting of runnables to the main thread's
 * looper.
 */
package com.peltario.txtreader.lib.utils;

import android.os.Handler;
import android.os.Looper;

public abstract class HandlerUtils {

    public static void sleep(long mills) {
        try {
            // An interrupt is only printed, so the caller cannot tell a cut-short sleep from a
            // full one.
            Thread.sleep(mills);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public static Handler getHandler() {
        // Each call builds a new Handler bound to the main looper, so posted runnables run on the
        // UI thread whichever thread calls post.
        return new Handler(Looper.getMainLooper());
    }

    public static void post(Runnable runnable) {
        getHandler().post(runnable);
    }

    public static void postDelayed(Runnable runnable, int delayms) {
        getHandler().postDelayed(runnable, delayms);
    }

}
