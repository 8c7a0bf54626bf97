/*
 * Lazily builds process-wide executors on first request and returns the same instance after that:
 * two fixed pools sized to the processor count and one single-thread executor.
 */
package com.sollalix.zhuishushenqi.httputils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorPool
{
    private static ExecutorService fixedPool;
    private static ExecutorService singlePool;
    private static ExecutorService workerPool;

    public static ExecutorService getFixedPool()
    {
        // The thread count is availableProcessors() at first use, so an 8-core device gets 8
        // threads.
        if (fixedPool == null)
            fixedPool = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
        return fixedPool;
    }

    public static ExecutorService getSinglePool()
    {
        if (singlePool == null)
        {
            // The second null check runs under the class lock, so racing first calls cannot create
            // two executors.
            synchronized (ExecutorPool.class)
            {
                if (singlePool == null)
                    singlePool = Executors.newSingleThreadExecutor();
            }
        }
        return singlePool;
    }

    public static ExecutorService getWorkerPool()
    {
        if (workerPool == null)
            workerPool = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
        return workerPool;
    }
}
