/*
 * Hides a group's expand arrow as soon as a measure pass reports that all its chips fit in one
 * row; nothing here ever shows it again.
 */
package com.sollalix.zhuishushenqi.ui.category.widget;

import android.widget.ImageView;

final class HideArrowOnMeasureListener implements FilterPopupWindowFlowLayout.OnMeasureDoneListener {
    private ImageView arrowView;

    HideArrowOnMeasureListener(FilterPopupWindow popupWindow, ImageView iv) {
        this.arrowView = iv;
    }

    @Override
    public final void onMeasureDone(boolean fitAllInOneLine) {
        if (this.arrowView.getVisibility() != 8 && fitAllInOneLine) {
            this.arrowView.setVisibility(8);
        }
    }
}
