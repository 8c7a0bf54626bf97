/*
 * Holds one static thread pool that the startup tasks share.
 */
package com.sollalix.zhuishushenqi.ui.appstart.async;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutor {

    private static final int MAXIMUM_POOL_SIZE = 128;
    private static final int CORE_POOL_SIZE = 5;
    private static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>(10);
    private static final ThreadFactory threadFactory = new TaskThreadFactory();
    /**
     * Up to 5 tasks take core threads, the next 10 wait in the queue, and only then do extra
     * threads start, up to 128, ending after 1 second idle. For 20 tasks at once: 5 run on core
     * threads, 10 wait, and 5 start extra threads. With 128 running and 10 queued, the default
     * handler rejects new work.
     */
    private static final ThreadPoolExecutor executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, 1, TimeUnit.SECONDS, workQueue, threadFactory);
    
    public static ThreadPoolExecutor getExecutor() {
        return executor;
    }
}
