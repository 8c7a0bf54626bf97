/*
 * Click handler of the editor's leave dialog.
 */
package com.android.zhuishushenqi.module.booklist.activity;

import android.content.DialogInterface;

/** "Leave" drops what was typed and closes the editor; "keep editing" only closes the dialog. */
final class LeaveWithoutSavingListener implements DialogInterface.OnClickListener {
    private final EditBookListActivity activity;

    LeaveWithoutSavingListener(EditBookListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is closed for every button; only the positive one also finishes the activity,
        // so negative or neutral keeps the typed text.
        dialog.dismiss();
        if (which == DialogInterface.BUTTON_POSITIVE) {
            activity.finish();
        }
    }
}
