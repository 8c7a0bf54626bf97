/*
 * View click handler that closes the dialog in the user-info activity's dialog field; that field
 * must be non-null when the click arrives.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    private ModifyUserInfoActivity activity;

    DismissClickListener(ModifyUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.dialog.dismiss();
    }
}
