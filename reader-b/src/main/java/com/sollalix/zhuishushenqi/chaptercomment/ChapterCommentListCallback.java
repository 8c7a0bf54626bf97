/*
 * Passes a comment-list response to the listener only if it is a ChapterCommentBean. Any other
 * success object is dropped, so the listener hears neither success nor failure. Failures are
 * forwarded with their ErrorInfo.
 */
package com.sollalix.zhuishushenqi.chaptercomment;

import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.httputils.ApiCallback;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;
import com.sollalix.zhuishushenqi.model.ChapterCommentBean;

final class ChapterCommentListCallback implements ResultCallback {
    private ApiCallback listener;

    ChapterCommentListCallback(ApiCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object object) {
        if (object instanceof ChapterCommentBean) {
            listener.OnSuccess(object);
        }
    }

    @Override
    public void onFailure(ErrorInfo errorInfo) {
        listener.onFailure(errorInfo);
    }
}
