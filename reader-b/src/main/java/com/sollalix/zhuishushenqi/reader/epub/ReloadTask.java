/*
 * Runnable that takes a BatchPayCallback and queues a BatchPayStartTask for that callback's
 * manager on TaskExecutor.
 */
package com.sollalix.zhuishushenqi.reader.epub;

import com.sollalix.zhuishushenqi.util.executor.TaskExecutor;

final class ReloadTask implements Runnable {
    private BatchPayCallback callback;

    ReloadTask(BatchPayCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        TaskExecutor.execute(new BatchPayStartTask(callback.manager));
    }
}
