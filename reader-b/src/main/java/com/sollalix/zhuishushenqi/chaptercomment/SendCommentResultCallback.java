/*
 * Reduces a send reply to pass or fail for the listener: the response's success flag picks
 * OnSuccess(null) or onFailure(null). Transport failures also become onFailure(null), so the
 * listener never receives the response or the ErrorInfo.
 */
package com.sollalix.zhuishushenqi.chaptercomment;

import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.httputils.ApiCallback;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;
import com.sollalix.zhuishushenqi.model.SendChapterCommentRespone;

final class SendCommentResultCallback implements ResultCallback {
    private ApiCallback listener;

    SendCommentResultCallback(ApiCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object object) {
        // A non-response object throws at this cast, and a null one throws at isSucess, so neither
        // reaches the listener.
        SendChapterCommentRespone respone = (SendChapterCommentRespone) object;
        if (respone.isSucess()) {
            listener.OnSuccess(null);
        } else {
            listener.onFailure(null);
        }
    }

    @Override
    public void onFailure(ErrorInfo errorInfo) {
        listener.onFailure(null);
    }
}
