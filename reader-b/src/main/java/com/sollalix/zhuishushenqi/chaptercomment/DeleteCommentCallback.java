package com.sollalix.zhuishushenqi.chaptercomment;

import com.sollalix.zhuishushenqi.httputils.Callback2;
import com.sollalix.zhuishushenqi.model.DeleteChapterCommentModel;

/**
 * Wraps the delete result, reporting only a successful delete.
 */
final class DeleteCommentCallback implements Callback2 {
    private Callback2 listener;

    DeleteCommentCallback(Callback2 listener) {
        this.listener = listener;
    }

    @Override
    public void OnSuccess(Object object) {
        DeleteChapterCommentModel model = (DeleteChapterCommentModel) object;
        // When the server reports no success, the listener is never called.
        if (model.isSucess()) {
            listener.OnSuccess(null);
        }
    }

    @Override
    public void onFailure(Object object) {
        listener.onFailure(null);
    }
}
