/*
 * Handles a tap on one sort row by calling the popup's sort listener, which may change the
 * condition states, and then repainting every row from those states. Rows come from
 * SortPopupWindow.addSortItems in condition order. Each row is read as a RelativeLayout whose
 * child 0 is the text and child 1 the check image.
 */
package com.sollalix.zhuishushenqi.ui.category.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ui.category.FilterCondition;

import java.util.List;

final class SortItemClickListener implements View.OnClickListener {
    private SortPopupWindow popupWindow;
    private List conditions;
    private int position;
    private List selectedViews;

    SortItemClickListener(SortPopupWindow popupWindow, List conditions, int position, List selectedViews) {
        this.popupWindow = popupWindow;
        this.conditions = conditions;
        this.position = position;
        this.selectedViews = selectedViews;
    }

    @Override
    public final void onClick(View view) {
        // No null check here, so setItemClickListener must be called before any row is tapped.
        this.popupWindow.itemClickListener.onSortItemClick(this.conditions, this.position);
        int size = this.conditions.size();

        for(int i = 0; i < size; ++i) {
            FilterCondition condition = (FilterCondition)this.conditions.get(i);
            RelativeLayout rl = (RelativeLayout)this.selectedViews.get(i);
            TextView tv = (TextView)rl.getChildAt(0);
            ImageView iv = (ImageView)rl.getChildAt(1);
            // Rows in any other state are left as they were.
            if (condition.getState() == FilterCondition.State.SELECTED) {
                tv.setTextColor(this.popupWindow.context.getResources().getColor(R.color.search_filter_sort_text_state_selected));
                iv.setVisibility(0);
            } else if (condition.getState() == FilterCondition.State.CANSELECTED) {
                tv.setTextColor(this.popupWindow.context.getResources().getColor(R.color.search_filter_sort_text_state_can_selected));
                iv.setVisibility(8);
            }
        }

    }
}
