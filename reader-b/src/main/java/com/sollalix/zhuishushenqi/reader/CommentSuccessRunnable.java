/*
 * Runs on the UI thread after an accepted comment. It shows a toast, adds one to the dialog's
 * chapterId and writes that value with a fixed suffix into the count label, then reloads the
 * comments and records a tracking event.
 */
package com.sollalix.zhuishushenqi.reader;

import com.sollalix.zhuishushenqi.util.ActivityStackManager;
import com.sollalix.zhuishushenqi.util.EventTracker;

final class CommentSuccessRunnable implements Runnable {
    private CommentSendCallback callback;

    CommentSuccessRunnable(CommentSendCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        ActivityStackManager.showToast(this.callback.dialog.getActivity(), "发送成功");
        this.callback.dialog.chapterId = this.callback.dialog.chapterId + 1;
        this.callback.dialog.commentCount.setText(this.callback.dialog.chapterId + " 条讨论");
        ChapterCommentDialog.refreshComments(this.callback.dialog);
        this.callback.dialog.refreshList.setRefreshing();
        EventTracker.trackEvent(this.callback.dialog.getActivity(), "章节讨论发布成功数");
    }
}
