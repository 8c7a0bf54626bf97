/*
 * Closes the given dialog on click and does nothing else; ReaderDialogs uses it for a cancel
 * button.
 */
package com.sollalix.zhuishushenqi.ui.endpage.dialog;

import android.app.AlertDialog;
import android.view.View;

final class DismissListener implements View.OnClickListener {
    private AlertDialog dialog;

    DismissListener(AlertDialog item) {
        this.dialog = item;
    }

    public final void onClick(View paramView) {
        this.dialog.dismiss();
    }
}
