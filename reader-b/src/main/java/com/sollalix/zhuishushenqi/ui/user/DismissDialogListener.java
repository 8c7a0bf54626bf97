/*
 * Dialog button handler that closes the dialog it was clicked in; the constructor does not keep
 * the activity passed to it.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    DismissDialogListener(NewStyleBatchUIActivity activity) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
