/*
 * Dialog button handler whose click only dismisses the dialog that raised it and changes no other
 * state.
 */
package com.sollalix.zhuishushenqi.reader;

import android.content.DialogInterface;

final class AdCancelListener
        implements DialogInterface.OnClickListener {

    AdCancelListener(ReaderAdClickListener parent) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
