/*
 * A ResultCallback that ignores both success and failure, used for fire-and-forget requests such
 * as the app-log upload.
 */
package com.sollalix.zhuishushenqi.net.report;

import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;

final class EmptyCallback implements ResultCallback {
    @Override
    public final void onFailure(ErrorInfo errorInfo) {

    }

    @Override
    public final void onSuccess(Object orignObj) {

    }
}
