/*
 * Response callback that ignores both success and failure, for impression requests whose results
 * are not needed.
 */
package com.sollalix.zhuishushenqi.adexposure;

import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;

final class EmptyAdCallback implements ResultCallback {
    @Override
    public void onSuccess(Object object) {

    }

    @Override
    public void onFailure(ErrorInfo errorInfo) {

    }
}
