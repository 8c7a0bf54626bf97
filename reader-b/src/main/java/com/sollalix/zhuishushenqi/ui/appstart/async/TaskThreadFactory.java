/*
 * Thread factory for the start-up task pool that numbers each thread it makes.
 */
package com.sollalix.zhuishushenqi.ui.appstart.async;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Names the start-up task threads "ZSTask #n" so they can be told apart in traces. */
final class TaskThreadFactory implements ThreadFactory {
    /**
     * Starts at 1 and atomic, so concurrent calls never share a number: the first thread is
     * "ZSTask #1".
     */
    private final AtomicInteger count = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "ZSTask #" + count.getAndIncrement());
    }
}
