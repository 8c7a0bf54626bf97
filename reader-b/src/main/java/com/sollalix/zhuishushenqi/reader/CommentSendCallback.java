/*
 * Receives the result of sending a chapter comment and clears the dialog's sending flag. It then
 * posts a success or failure toast runnable to the UI thread, depending on the outcome.
 */
package com.sollalix.zhuishushenqi.reader;

import com.sollalix.zhuishushenqi.httputils.ApiCallback;
import com.sollalix.zhuishushenqi.model.SendChapterCommentRespone;

final class CommentSendCallback implements ApiCallback {
    final ChapterCommentDialog dialog;

    CommentSendCallback(ChapterCommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onFailure(Object o) {
        // The flag is cleared before any other step, so the dialog can send again even when no
        // activity is attached.
        ChapterCommentDialog.setSending(this.dialog, false);
        if (this.dialog.attachedActivity != null) {
            this.dialog.attachedActivity.runOnUiThread(new FailureToastRunnable(this));
        }
    }

    @Override
    public final void OnSuccess(Object o) {
        try {
            ChapterCommentDialog.setSending(this.dialog, false);
            Runnable task;
            // A null response or one of another type throws here; the catch below only prints it,
            // so no toast appears.
            if (((SendChapterCommentRespone) o).isSucess()) {
                if (dialog.attachedActivity == null) {
                    return;
                }
                task = new CommentSuccessRunnable(this);
                dialog.attachedActivity.runOnUiThread(task);
                return;
            }
            this.dialog.getActivity().runOnUiThread(new CommentFailureRunnable(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
