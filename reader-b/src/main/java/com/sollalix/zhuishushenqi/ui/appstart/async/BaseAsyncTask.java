/*
 * AsyncTask base that takes the shared ApiClient when constructed and runs on TaskExecutor's pool
 * instead of AsyncTask's default executor. start passes no params, and failures to launch are
 * printed and swallowed.
 */
package com.sollalix.zhuishushenqi.ui.appstart.async;

import android.os.AsyncTask;

import com.sollalix.zhuishushenqi.api.ApiClient;

public abstract class BaseAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result>{

    protected ApiClient api;
    public BaseAsyncTask() {
        this.api = ApiClient.getInstance();
    }

    public final void start() {
        executeTask(null);
    }

    private AsyncTask<Params, Progress, Result> executeTask(Params ... params) {
        try {
            // Throws IllegalStateException if this task was already started, or
            // RejectedExecutionException when the pool is full; both end in a null return.
            return this.executeOnExecutor(TaskExecutor.getExecutor(), params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Result result) {
        super.onPostExecute(result);
    }
}
