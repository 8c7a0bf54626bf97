/*
 * Clears the dialog's input through the static ChapterCommentDialog.clearInput first, then toasts
 * against its activity, so the box is already empty when the message shows.
 */
package com.sollalix.zhuishushenqi.reader;

import com.sollalix.zhuishushenqi.util.ActivityStackManager;

/**
 * On the UI thread after a comment was sent: empties the input and says so.
 */
final class SendSucceededRunnable implements Runnable {

    private ChapterCommentDialog dialog;

    SendSucceededRunnable(ChapterCommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        ChapterCommentDialog.clearInput(this.dialog);
        ActivityStackManager.showToast(this.dialog.getActivity(), "发送成功");
    }
}
