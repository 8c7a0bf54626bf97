/*
 * Dialog button listener that ignores which button was pressed and always calls
 * SmsSendActivity.confirmDialog for its activity.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.content.DialogInterface;

final class SmsSendDialogClickListener implements DialogInterface.OnClickListener {
    private SmsSendActivity activity;

    SmsSendDialogClickListener(SmsSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SmsSendActivity.confirmDialog(this.activity);
    }
}
