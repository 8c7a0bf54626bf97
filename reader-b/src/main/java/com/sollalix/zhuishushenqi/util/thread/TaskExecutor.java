/*
 * Always posts to the main looper, even from the main thread, so the runnable runs after the
 * current message; the Handler is created once under the class lock.
 */
package com.sollalix.zhuishushenqi.util.thread;

import android.os.Handler;
import android.os.Looper;

/** Posts a step of the reader (opening a chapter it has just read) to the main thread's queue. */
public final class TaskExecutor {
    private static Handler mainHandler;

    private TaskExecutor() {
    }

    public static synchronized void post(Runnable runnable) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }
}
