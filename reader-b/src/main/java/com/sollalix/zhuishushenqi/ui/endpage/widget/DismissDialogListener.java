/*
 * Dialog button handler that only dismisses the dialog; it does not keep the layout passed to its
 * constructor.
 */
package com.sollalix.zhuishushenqi.ui.endpage.widget;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    DismissDialogListener(ReaderEndPageBannerAdsLayout layout) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
