/*
 * Handles clicks on TwoButtonDialog's cancel button. It reads the owner's cancelListener at click
 * time and calls it if one is set. It then dismisses the dialog, so the callback always runs
 * before the dismiss.
 */
package com.sollalix.zhuishushenqi.ui;

import android.app.AlertDialog;
import android.view.View;

final class CancelClickListener implements View.OnClickListener {

    private TwoButtonDialog owner;
    private AlertDialog alertDialog;

    CancelClickListener(TwoButtonDialog owner, AlertDialog alertDialog) {
        this.owner = owner;
        this.alertDialog = alertDialog;
    }

    @Override
    public final void onClick(View v) {
        if (owner.cancelListener != null)
            owner.cancelListener.onCancel();
        if (alertDialog != null)
            alertDialog.dismiss();
    }
}
