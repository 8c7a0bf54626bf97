/*
 * Dialog button handler that closes its dialog on click and touches nothing else.
 */
package com.sollalix.zhuishushenqi.reader;

import android.content.DialogInterface;

final class AdDismissListener implements DialogInterface.OnClickListener {

    AdDismissListener(ReaderAdClickListener parent) {}

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
