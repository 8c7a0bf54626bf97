/*
 * Keeps the id of the comment the menu was opened for and hands it to showReportDialog.
 */
package com.android.zhuishushenqi.module.booklist.activity;

import android.view.View;

/** "Report" in the comment menu: closes the menu and asks for the reason. */
final class MenuReportClickListener implements View.OnClickListener {
    private final BookListCommentActivity activity;
    private final String targetId;

    MenuReportClickListener(BookListCommentActivity activity, String targetId) {
        this.activity = activity;
        this.targetId = targetId;
    }

    @Override
    public void onClick(View v) {
        // The menu closes first, then the report dialog opens for the same targetId.
        activity.moreMenu.dismiss();
        BookListCommentActivity.showReportDialog(activity, targetId);
    }
}
