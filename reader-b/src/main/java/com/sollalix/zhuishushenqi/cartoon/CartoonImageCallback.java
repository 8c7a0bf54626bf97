/*
 * Forwards the image-list request result unchanged to the caller's ApiCallback: success goes
 * through OnSuccess, and failure goes through onFailure with its ErrorInfo.
 */
package com.sollalix.zhuishushenqi.cartoon;

import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.httputils.ApiCallback;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;

final class CartoonImageCallback implements ResultCallback {
    private ApiCallback listener;

    CartoonImageCallback(CartoonImageLoader loader, ApiCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onSuccess(Object object) {
        listener.OnSuccess(object);
    }

    @Override
    public final void onFailure(ErrorInfo errorInfo) {
        listener.onFailure(errorInfo);
    }
}
