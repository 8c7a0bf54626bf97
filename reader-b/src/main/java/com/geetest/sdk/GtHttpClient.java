/*
 * Runs each ApiRequest either on a cached thread pool or on the calling thread, as isAsync
 * chooses, and hands the answer to a GtResponseHandler. Every request sits in the pending set from
 * just before it runs until it finishes, which is what lets cancelAll reach it. A cancelled
 * request's answer is dropped.
 */
package com.geetest.sdk;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared client that runs the captcha requests, asynchronous ones on its own threads.
 */
public class GtHttpClient {
    private static GtHttpClient instance;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Set<ApiRequest<?>> pending = Collections.synchronizedSet(new HashSet<ApiRequest<?>>());

    public static synchronized GtHttpClient getInstance() {
        if (instance == null) {
            instance = new GtHttpClient();
        }
        return instance;
    }

    public <T> void send(final ApiRequest<T> request, final GtResponseHandler<T> handler) {
        Runnable run = new Runnable() {
            @Override
            public void run() {
                ApiResponse<T, String> response = request.execute();
                pending.remove(request);
                // Checked after execute, so a cancelAll during the network call drops the answer.
                if (!request.cancelled) {
                    handler.deliver(request, response);
                }
            }
        };
        pending.add(request);
        if (request.isAsync()) {
            executor.execute(run);
        } else {
            run.run();
        }
    }

    /** Cancels every request still running; their answers are dropped. */
    public void cancelAll() {
        // Iterating a synchronizedSet needs a lock on the set itself; the add and remove in send
        // take the same lock.
        synchronized (pending) {
            for (ApiRequest<?> request : pending) {
                request.cancel();
            }
            pending.clear();
        }
    }
}
