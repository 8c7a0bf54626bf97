package com.sollalix.zhuishushenqi.chaptercomment;

import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.httputils.Callback2;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;

/**
 * Forwards send results and errors unchanged.
 */
final class SendCommentApiCallback implements ResultCallback {
    private Callback2 listener;

    SendCommentApiCallback(Callback2 listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object object) {
        listener.OnSuccess(object);
    }

    @Override
    public void onFailure(ErrorInfo errorInfo) {
        listener.onFailure(errorInfo);
    }
}
