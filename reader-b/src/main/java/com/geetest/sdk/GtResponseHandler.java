/*
 * Wraps a GtResponseCallback. GtHttpClient calls deliver from whichever thread ran the request,
 * and deliver moves the call onto the main looper.
 */
package com.geetest.sdk;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands a finished request's answer to its callback on the main thread.
 */
public class GtResponseHandler<T> {
    /**
     * Created when the class loads, and bound to the main looper whatever thread loads it.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final GtResponseCallback<T> callback;

    private GtResponseHandler(GtResponseCallback<T> callback) {
        this.callback = callback;
    }

    public static <T> GtResponseHandler<T> of(GtResponseCallback<T> callback) {
        return new GtResponseHandler<>(callback);
    }

    void deliver(final ApiRequest<T> request, final ApiResponse<T, String> response) {
        if (callback == null) {
            return;
        }
        Runnable call = new Runnable() {
            @Override
            public void run() {
                // Checked again when the call runs, so a cancel between post and run still drops
                // the answer.
                if (!request.cancelled) {
                    callback.onResponse(response.code, response.message, response.body);
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            call.run();
        } else {
            MAIN.post(call);
        }
    }
}
