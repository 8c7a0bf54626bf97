/*
 * Shows the progress HUD with a fixed sending status on the comment dialog's activity;
 * DismissHudRunnable removes a HUD shown on that activity.
 */
package com.sollalix.zhuishushenqi.reader;

import com.sollalix.zhuishushenqi.ui.dialog.SVProgressHUD;

final class ShowSendingHudRunnable implements Runnable {
    private ChapterCommentDialog dialog;

    ShowSendingHudRunnable(ChapterCommentDialog chapterCommentDialog) {
        this.dialog = chapterCommentDialog;
    }

    @Override
    public final void run() {
        SVProgressHUD.showWithStatus(this.dialog.getActivity(), "正在发送...");
    }
}
