/*
 * Handles the confirm button of RemoveShelfDialog. It reads the checkbox state at click time and
 * passes it to the owner's listener, if one is set, and then dismisses the dialog.
 */
package com.sollalix.zhuishushenqi.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;

final class RemoveShelfConfirmClickListener implements View.OnClickListener {

    private RemoveShelfDialog owner;
    private AlertDialog alertDialog;
    /**
     * Comes from the same inflated layout; its checked state is reported even when the dialog hid
     * it.
     */
    private CheckBox checkedBox;

    RemoveShelfConfirmClickListener(RemoveShelfDialog owner, CheckBox checkedBox, AlertDialog alertDialog) {
        this.owner = owner;
        this.checkedBox = checkedBox;
        this.alertDialog = alertDialog;
    }

    @Override
    public final void onClick(View v) {
        if (owner.listener != null)
            owner.listener.onConfirm(checkedBox.isChecked());
        if (alertDialog != null)
            alertDialog.dismiss();
    }
}
