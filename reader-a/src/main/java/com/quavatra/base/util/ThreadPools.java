/*
 * Runs tasks on one shared fixed pool of ten threads, rebuilt if the field is null. Tasks beyond
 * ten wait in the pool's unbounded queue.
 */
package com.quavatra.base.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPools {

    private static ExecutorService executor = Executors.newFixedThreadPool(10);

    public static void execute(Runnable runnable) {
        if (executor == null) executor = Executors.newFixedThreadPool(10);
        executor.execute(runnable);
    }
}
