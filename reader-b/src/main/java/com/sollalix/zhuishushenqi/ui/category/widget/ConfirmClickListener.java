/*
 * Forwards a confirm-button tap to the popup's confirm listener with the whole title-to-conditions
 * map, but only when that map is non-empty and a listener is set.
 */
package com.sollalix.zhuishushenqi.ui.category.widget;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
    private FilterPopupWindow popupWindow;

    ConfirmClickListener(FilterPopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View v) {
        if (this.popupWindow.selectedConditions != null && this.popupWindow.selectedConditions.size() != 0 && this.popupWindow.confirmListener != null) {
            this.popupWindow.confirmListener.onConfirm(this.popupWindow.selectedConditions);
        }

    }
}
