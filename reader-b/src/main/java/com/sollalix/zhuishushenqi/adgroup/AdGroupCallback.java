/*
 * Adapts the HTTP layer's untyped ResultCallback to a typed ApiCallback: success casts the result
 * to AdGroupBean and forwards it, failure forwards the ErrorInfo, and a null caller callback makes
 * both no-ops.
 */
package com.sollalix.zhuishushenqi.adgroup;

import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.httputils.ApiCallback;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;
import com.sollalix.zhuishushenqi.model.AdGroupBean;

final class AdGroupCallback implements ResultCallback {
    private ApiCallback callback;

    AdGroupCallback(AdGroupApi api, ApiCallback cb) {
        this.callback = cb;
    }

    @Override
    public final void onSuccess(Object object) {
        AdGroupBean adGroupResponse = (AdGroupBean) object;
        // A null response is dropped here without calling onFailure, so the caller is never
        // notified.
        if (callback != null && adGroupResponse != null) {
            callback.OnSuccess(adGroupResponse);
        }
    }

    @Override
    public final void onFailure(ErrorInfo errorInfo) {
        if (callback != null) {
            callback.onFailure(errorInfo);
        }
    }
}
