/*
 * Turns the delete response into a bare signal. The listener gets OnSuccess(null) only when the
 * model reports success, and otherwise nothing is called. Failures become onFailure(null).
 */
package com.sollalix.zhuishushenqi.chaptercomment;

import com.sollalix.zhuishushenqi.httputils.ApiCallback;
import com.sollalix.zhuishushenqi.model.DeleteChapterCommentModel;

final class DeleteCommentCallback implements ApiCallback {
    private ApiCallback listener;

    DeleteCommentCallback(ApiCallback listener) {
        this.listener = listener;
    }

    @Override
    public void OnSuccess(Object object) {
        // An object that is not a DeleteChapterCommentModel throws ClassCastException here.
        DeleteChapterCommentModel model = (DeleteChapterCommentModel) object;
        if (model.isSucess()) {
            listener.OnSuccess(null);
        }
    }

    @Override
    public void onFailure(Object object) {
        listener.onFailure(null);
    }
}
