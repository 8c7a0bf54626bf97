/*
 * Hides the progress HUD on the comment dialog's activity, checking isShowing first so that no
 * dismiss is issued when no HUD is up.
 */
package com.sollalix.zhuishushenqi.reader;

import com.sollalix.zhuishushenqi.ui.dialog.SVProgressHUD;

final class DismissHudRunnable implements Runnable {
    private ChapterCommentDialog dialog;

    DismissHudRunnable(ChapterCommentDialog chapterCommentDialog) {
        this.dialog = chapterCommentDialog;
    }

    @Override
    public final void run() {
        if (SVProgressHUD.isShowing(this.dialog.getActivity())) {
            SVProgressHUD.dismiss(this.dialog.getActivity());
        }
    }
}
