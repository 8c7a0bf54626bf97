/*
 * Receives the praise API result and moves UI work onto the adapter activity's UI thread. A
 * failure posts the failure toast, and a success response with its flag set posts the row update.
 * A response without the flag posts nothing.
 */
package com.sollalix.zhuishushenqi.ui;

import com.sollalix.zhuishushenqi.httputils.ApiCallback;
import com.sollalix.zhuishushenqi.model.SendChapterCommentRespone;

final class ChapterCommentPraiseCallback
        implements ApiCallback {
    final ChapterCommentPraiseListener listener;

    ChapterCommentPraiseCallback(ChapterCommentPraiseListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onFailure(Object o) {
        listener.adapter.activity.runOnUiThread(new ChapterCommentPraiseFailureRunnable(this));
    }

    @Override
    public final void OnSuccess(Object o) {
        if (((SendChapterCommentRespone) o).isSucess()) {
            listener.adapter.activity.runOnUiThread(new ChapterCommentPraiseSuccessRunnable(this));
        }
    }
}
