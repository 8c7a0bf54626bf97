/*
 * Passes a ResultCallback answer on to an ApiCallback: the result goes to OnSuccess and the
 * ErrorInfo to onFailure.
 */
package com.sollalix.zhuishushenqi.net.report;

import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.httputils.ApiCallback;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;

final class LikeCateCallback implements ResultCallback {

    private ApiCallback callback2;

    LikeCateCallback(ApiCallback callback2) {
        this.callback2 = callback2;
    }

    /**
     * Because this class declares onFailure, the inherited onError default also forwards errors
     * here.
     */
    @Override
    public final void onFailure(ErrorInfo errorInfo) {
        this.callback2.onFailure(errorInfo);
    }

    @Override
    public final void onSuccess(Object orignObj) {
        this.callback2.OnSuccess(orignObj);
    }

}
