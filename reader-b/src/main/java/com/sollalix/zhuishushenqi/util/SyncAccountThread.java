/*
 * A thread that posts the token and action as a form to /user/task/sync through requestBackground;
 * the result is only logged, and nothing is retried on failure.
 */
package com.sollalix.zhuishushenqi.util;

import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;
import com.sollalix.zhuishushenqi.httputils.HttpManager;
import com.sollalix.zhuishushenqi.httputils.HttpRequestMethod;
import com.sollalix.zhuishushenqi.model.Root;

import java.util.HashMap;
import java.util.Map;

/**
 * Tells the server, off the main thread, that the account did something it rewards (e.g.
 * "share_book"), so the account's tasks and vouchers are up to date.
 */
final class SyncAccountThread extends Thread {
    private final String token;
    private final String action;

    SyncAccountThread(String token, String action) {
        this.token = token;
        this.action = action;
    }

    @Override
    public void run() {
        Map<String, String> form = new HashMap<String, String>();
        form.put("token", token);
        form.put("action", action);
        // The form holds only "token" and "action", and the response is read as Root.
        HttpManager.getInstance().requestBackground(HttpRequestMethod.POST, ApiService.getBaseUrl() + "/user/task/sync", form,
                Root.class, new ResultCallback<Root>() {
                    @Override
                    public void onSuccess(Root result) {
                        // Logs false both when the result is null and when it is not ok.
                        AppLog.info("SyncAccountThread", action + " synced: " + (result != null && result.isOk()));
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        AppLog.error("SyncAccountThread", action + " not synced");
                    }
                });
    }
}
