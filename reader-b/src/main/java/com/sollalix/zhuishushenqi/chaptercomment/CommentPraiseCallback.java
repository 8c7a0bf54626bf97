/*
 * Connects ChapterCommentApi.praiseComment to the caller's ApiCallback. HttpManager calls in here,
 * and each result goes straight on with no cast or success check.
 */
package com.sollalix.zhuishushenqi.chaptercomment;

import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.httputils.ApiCallback;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;

/**
 * Forwards praise results unchanged to the listener.
 */
final class CommentPraiseCallback implements ResultCallback {
    /**
     * Set once in the constructor. A null listener throws on the first result.
     */
    private ApiCallback listener;

    CommentPraiseCallback(ApiCallback listener) {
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
