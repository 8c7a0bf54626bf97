/*
 * Flips a flow layout between its collapsed one-row mode and full height when the arrow is tapped,
 * and swaps the arrow icon to match: up when expanded, down when collapsed.
 */
package com.sollalix.zhuishushenqi.ui.category.widget;

import android.view.View;
import android.widget.ImageView;

import com.sollalix.zhuishushenqi.R;

final class ToggleArrowClickListener implements View.OnClickListener {
    private ImageView arrowView;
    private FilterPopupWindowFlowLayout flowLayout;

    ToggleArrowClickListener(FilterPopupWindow popupWindow, FilterPopupWindowFlowLayout flowLayout, ImageView arrowView) {
        this.flowLayout = flowLayout;
        this.arrowView = arrowView;
    }

    @Override
    public final void onClick(View v) {
        // The current mode is read from the layout itself, so the icon stays in step with it.
        if (this.flowLayout.isSingleLineDisplay()) {
            this.flowLayout.setSingleLineDisplay(false);
            this.arrowView.setImageResource(R.drawable.ic_search_filter_up);
        } else {
            this.flowLayout.setSingleLineDisplay(true);
            this.arrowView.setImageResource(R.drawable.ic_search_filter_down);
        }

    }
}
