/*
 * Handles the cancel button of RemoveShelfDialog. It only dismisses the dialog, skipping a null
 * one, and invokes no callback on the owner.
 */
package com.sollalix.zhuishushenqi.ui;

import android.app.AlertDialog;
import android.view.View;

final class RemoveShelfCancelClickListener implements View.OnClickListener {

    private RemoveShelfDialog owner;
    private AlertDialog alertDialog;

    RemoveShelfCancelClickListener(RemoveShelfDialog owner, AlertDialog alertDialog) {
        this.owner = owner;
        this.alertDialog = alertDialog;
    }

    @Override
    public final void onClick(View v) {
        if (alertDialog != null)
            alertDialog.dismiss();
    }
}
