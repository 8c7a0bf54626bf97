/*
 * Runs a Runnable on the main thread. It runs at once when already there; otherwise it is posted
 * to a main-looper Handler created on first use.
 */
package com.sollalix.zhuishushenqi.util.executor;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the purchase screen's result steps on the main thread: network callbacks arrive on
 * worker threads, the steps set views.
 */
public final class TaskExecutor {
    private static Handler mainHandler;

    private TaskExecutor() {
    }

    /**
     * Synchronized so only one Handler is ever created.
     */
    private static synchronized Handler handler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public static void execute(Runnable runnable) {
        // On the main thread the runnable runs before execute returns; from any other thread it
        // runs later, in queue order.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler().post(runnable);
        }
    }
}
