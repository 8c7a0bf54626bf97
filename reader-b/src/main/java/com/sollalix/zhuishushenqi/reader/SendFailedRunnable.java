/*
 * Shows the failure toast against the dialog's activity; unlike SendSucceededRunnable, it never
 * calls clearInput.
 */
package com.sollalix.zhuishushenqi.reader;

import com.sollalix.zhuishushenqi.util.ActivityStackManager;

/**
 * On the UI thread after sending a comment failed; the text stays for another try.
 */
final class SendFailedRunnable implements Runnable {

    private ChapterCommentDialog dialog;

    SendFailedRunnable(ChapterCommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        ActivityStackManager.showToast(this.dialog.getActivity(), "发送失败");
    }
}
