/*
 * Runs the batch-buy panel's purchase requests off the main thread and delivers results on it.
 * Each public method wraps one ApiClient call in a Callable. run executes it on the shared worker
 * pool, catches any exception, and posts either the result or the exception to the main looper,
 * where the ApiCallback gets it. The class is a lazily made singleton.
 */
package com.sollalix.zhuishushenqi.api.pay;

import android.os.Handler;
import android.os.Looper;

import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.httputils.ApiCallback;
import com.sollalix.zhuishushenqi.httputils.ExecutorPool;

import java.util.concurrent.Callable;

/**
 * The purchase calls of the epub reader's batch-buy panel: each runs the ApiService request on a
 * worker thread and hands its answer to the ApiCallback on the main thread (OnSuccess with the
 * parsed answer, onFailure with the error when the request failed).
 */
public final class PayApi {
    private static PayApi instance;
    /**
     * Bound to the main looper, so every callback runs on the UI thread no matter which worker ran
     * the request.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private PayApi() {
    }

    public static synchronized PayApi getInstance() {
        if (instance == null) {
            instance = new PayApi();
        }
        return instance;
    }

    /** The coin and voucher balance of the account (PayBalance). */
    public void getBalance(final String token, ApiCallback callback) {
        run(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                return ApiClient.getApi().getPayBalance(token, true);
            }
        }, callback);
    }

    /** The price of buying the book's chapters at once (BatchPayPriceResponse). */
    public void getBatchPrice(final String token, final String bookId, ApiCallback callback) {
        run(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                // The three trailing arguments are always passed empty.
                return ApiClient.getApi().getBatchPayPrice(token, bookId, "", "", "");
            }
        }, callback);
    }

    /**
     * Buys a range of chapters (BatchPayResponse). chapterRange is "startSeqId-chapterNum"; a range
     * without "-" is the number of chapters from the start.
     */
    public void batchBuy(final String token, final String bookId, final String sourceId, final String chapterRange,
                         final String channel, ApiCallback callback) {
        run(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                // Splits at the first dash: "12-50" gives start "12" and count "50", "30" gives
                // start "" and count "30", and null gives both "". "1-2-3" gives start "1" and
                // count "2-3".
                String start = "";
                String count = chapterRange == null ? "" : chapterRange;
                int dash = count.indexOf('-');
                if (dash >= 0) {
                    start = count.substring(0, dash);
                    count = count.substring(dash + 1);
                }
                // A null sourceId is sent as "".
                return ApiClient.getApi().batchPay(token, bookId, sourceId == null ? "" : sourceId, start, count);
            }
        }, callback);
    }

    private void run(final Callable<Object> request, final ApiCallback callback) {
        ExecutorPool.getWorkerPool().execute(new Runnable() {
            @Override
            public void run() {
                Object result = null;
                Exception error = null;
                try {
                    // Any exception from the request, checked or not, becomes the failure passed
                    // to onFailure.
                    result = request.call();
                } catch (Exception e) {
                    error = e;
                }
                final Object answer = result;
                final Exception failure = error;
                mainHandler.post(new Runnable() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void run() {
                        // A null callback still lets the request run; only its result is dropped.
                        if (callback == null) {
                            return;
                        }
                        if (failure != null) {
                            callback.onFailure(failure);
                        } else {
                            callback.OnSuccess(answer);
                        }
                    }
                });
            }
        });
    }
}
