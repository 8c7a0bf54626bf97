/*
 * Handles clicks on TwoButtonDialog's confirm button. It reads the owner's confirmListener when
 * clicked, not when built, and calls it if one is set. It then dismisses the dialog, so the
 * callback runs first.
 */
package com.sollalix.zhuishushenqi.ui;

import android.app.AlertDialog;
import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {

    private TwoButtonDialog owner;
    private AlertDialog alertDialog;

    ConfirmClickListener(TwoButtonDialog owner, AlertDialog alertDialog) {
        this.owner = owner;
        this.alertDialog = alertDialog;
    }

    @Override
    public final void onClick(View v) {
        if (owner.confirmListener != null)
            owner.confirmListener.onConfirm();
        if (alertDialog != null)
            alertDialog.dismiss();
    }
}
