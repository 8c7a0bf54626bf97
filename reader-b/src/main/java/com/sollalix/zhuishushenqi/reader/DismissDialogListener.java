/*
 * Closes the dialog when its button is pressed; the activity passed to the constructor is not
 * kept.
 */
package com.sollalix.zhuishushenqi.reader;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    DismissDialogListener(LocalChapterListActivity localChapterListActivity) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
