/*
 * Restores the end-page window when its popup closes.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.WindowManager;
import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {
    private ReaderSlideEndPageActivity activity;
    
    PopupDismissListener(ReaderSlideEndPageActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onDismiss() {
        WindowManager.LayoutParams lp = this.activity.getWindow().getAttributes();
        // An alpha of 1.0 makes the window fully opaque again.
        lp.alpha = 1.0f;
        this.activity.getWindow().addFlags(2);
        // The changed attributes are written back with setAttributes, since edits to the returned
        // copy alone do not apply.
        this.activity.getWindow().setAttributes(lp);
    }
}
