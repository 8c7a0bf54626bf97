/*
 * Restores the window's opacity once the comment menu popup is dismissed.
 */
package com.android.zhuishushenqi.module.booklist.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

/** Undoes the dimming of the window when the comment menu closes. */
final class MenuDismissListener implements PopupWindow.OnDismissListener {
    private final BookListCommentActivity activity;

    MenuDismissListener(BookListCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // The window's layout attributes are changed in place and must be set back on the window
        // for the alpha of 1.0, full opacity, to take effect.
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.alpha = 1.0F;
        activity.getWindow().setAttributes(attributes);
    }
}
