/*
 * Forwards tasks to the executor of the appstart async TaskExecutor, so this package keeps no pool
 * of its own.
 */
package com.sollalix.zhuishushenqi.util.task;

/** Runs a task off the main thread, on the app's shared worker pool. */
public final class TaskExecutor {
    private TaskExecutor() {
    }

    public static void execute(Runnable runnable) {
        com.sollalix.zhuishushenqi.ui.appstart.async.TaskExecutor.getExecutor().execute(runnable);
    }
}
