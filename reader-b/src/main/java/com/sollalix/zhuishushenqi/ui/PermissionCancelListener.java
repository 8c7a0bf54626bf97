/*
 * Finishes PermissionActivity when its dialog is cancelled, unless it is already finishing.
 */
package com.sollalix.zhuishushenqi.ui;

import android.content.DialogInterface;

final class PermissionCancelListener implements DialogInterface.OnCancelListener {
    private PermissionActivity activity;
    
    PermissionCancelListener(PermissionActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onCancel(DialogInterface dialog) {
        // The isFinishing check stops a second finish() when dismissal follows cancellation.
        if (!this.activity.isFinishing()) {
            this.activity.finish();
        }
    }
}
