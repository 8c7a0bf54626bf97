/*
 * Opens the app's system settings through AccountUtils, then dismisses the permission dialog.
 */
package com.sollalix.zhuishushenqi.ui;

import android.app.Dialog;
import android.view.View;

import com.sollalix.zhuishushenqi.util.AccountUtils;

final class PermissionGrantClickListener implements View.OnClickListener {
    private PermissionActivity activity;
    private Dialog dialog;
    
    PermissionGrantClickListener(PermissionActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(View v) {
        AccountUtils.openAppSettings(this.activity);
        // Dismissing here also triggers any dismiss listener set on the dialog.
        dialog.dismiss();
    }
}
