/*
 * Lazily builds one fixed pool of two threads, shared by every caller;
 * ReadEventUploader.scheduleFlush runs its flushes on it.
 */
package com.sollalix.zhuishushenqi.util.appevent.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EventExecutor {
	private static int poolSize = 2;
	private static ExecutorService executor;

	public static ExecutorService getExecutor() {
		if (EventExecutor.executor == null) {
			synchronized (EventExecutor.class) {
				// The second null check inside the lock keeps two racing first callers from
				// creating two pools.
				if (EventExecutor.executor == null) {
					EventExecutor.executor = Executors.newFixedThreadPool(EventExecutor.poolSize);
				}
			}
		}

		return EventExecutor.executor;
	}

}
