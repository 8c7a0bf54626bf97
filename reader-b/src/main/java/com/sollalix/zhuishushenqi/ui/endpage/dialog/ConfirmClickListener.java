/*
 * Runs the caller's click callback and then closes the dialog. If the callback throws, dismiss is
 * skipped and the dialog stays open.
 */
package com.sollalix.zhuishushenqi.ui.endpage.dialog;

import android.app.AlertDialog;
import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
    private View.OnClickListener listener;
    private AlertDialog dialog;

    ConfirmClickListener(View.OnClickListener listener, AlertDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        this.listener.onClick(view);
        this.dialog.dismiss();
    }
}
