/*
 * Confirm button of the change-source dialog. It dismisses the dialog first, then calls
 * ReaderMenuFragment.changeSource with the fragment, activity and TocSummary held by the click
 * listener that created it.
 */
package com.sollalix.zhuishushenqi.reader;

import android.content.DialogInterface;

final class ChangeSourceConfirmListener
        implements DialogInterface.OnClickListener {

    private ChangeSourceClickListener changeSourceClickListener;

    ChangeSourceConfirmListener(
            ChangeSourceClickListener changeSourceClickListener) {
        super();
        this.changeSourceClickListener = changeSourceClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        ReaderMenuFragment.changeSource(this.changeSourceClickListener.fragment,
                this.changeSourceClickListener.activity,
                this.changeSourceClickListener.summary);
    }

}
