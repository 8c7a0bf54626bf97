/*
 * Finishes PermissionActivity when its dialog is dismissed in any way, unless it is already
 * finishing.
 */
package com.sollalix.zhuishushenqi.ui;

import android.content.DialogInterface;

final class PermissionDismissListener implements DialogInterface.OnDismissListener {
    private PermissionActivity activity;
    
    PermissionDismissListener(PermissionActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onDismiss(DialogInterface dialog) {
        // The check avoids calling finish() twice when this runs alongside the cancel listener.
        if (!this.activity.isFinishing()) {
            this.activity.finish();
        }
    }
}
