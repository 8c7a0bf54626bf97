/*
 * Connects SendCommentApi.sendComment to the caller's ApiCallback. Unlike
 * SendCommentResultCallback, which ChapterCommentApi.sendComment uses, it keeps the ErrorInfo and
 * passes on the parsed response instead of null.
 */
package com.sollalix.zhuishushenqi.chaptercomment;

import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.httputils.ApiCallback;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;

/**
 * Forwards send results and errors unchanged.
 */
final class SendCommentApiCallback implements ResultCallback {
    private ApiCallback listener;

    SendCommentApiCallback(ApiCallback listener) {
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
