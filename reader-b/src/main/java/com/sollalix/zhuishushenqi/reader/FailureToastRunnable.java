/*
 * Shows a fixed failure toast on the comment dialog's activity; CommentSendCallback posts it to
 * the UI thread when the send request itself fails.
 */
package com.sollalix.zhuishushenqi.reader;

import com.sollalix.zhuishushenqi.util.ActivityStackManager;

final class FailureToastRunnable implements Runnable {
    private CommentSendCallback callback;

    FailureToastRunnable(CommentSendCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        ActivityStackManager.showToast(this.callback.dialog.getActivity(), "发送失败");
    }
}
