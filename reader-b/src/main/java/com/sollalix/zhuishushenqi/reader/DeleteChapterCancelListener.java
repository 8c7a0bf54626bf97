/*
 * Only dismisses the dialog. Nothing on disk changes, and the activity it holds is never called.
 */
package com.sollalix.zhuishushenqi.reader;

import android.content.DialogInterface;

/**
 * Keeps the cached chapters and closes the delete question.
 */
final class DeleteChapterCancelListener implements DialogInterface.OnClickListener {
    private final LocalChapterListActivity activity;

    DeleteChapterCancelListener(LocalChapterListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
