/*
 * Handles a tap on one filter chip by letting the caller's condition listener change the states in
 * the group's condition list, then repainting every chip in that group from the updated states.
 * The condition list and the chip list are built side by side by
 * FilterPopupWindow.addConditionViews, so index i in one matches index i in the other.
 */
package com.sollalix.zhuishushenqi.ui.category.widget;

import android.view.View;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ui.category.FilterCondition;

import java.util.List;

final class FilterItemClickListener implements View.OnClickListener {
    private FilterPopupWindow.OnConditionClickListener listener;
    private List conditions;
    private int position;
    private List selectedViews;
    private FilterPopupWindow popupWindow;

    FilterItemClickListener(FilterPopupWindow popupWindow, FilterPopupWindow.OnConditionClickListener listener, List conditions, int position, List selectedViews) {
        this.popupWindow = popupWindow;
        this.listener = listener;
        this.conditions = conditions;
        this.position = position;
        this.selectedViews = selectedViews;
    }

    @Override
    public final void onClick(View v) {
        // The listener runs first so that the repaint below reads states it has already changed;
        // this class never alters a state itself.
        this.listener.onConditionClick(this.conditions, this.position);

        for(int i = 0; i < this.conditions.size(); ++i) {
            FilterCondition condition = (FilterCondition)this.conditions.get(i);
            // Requires selectedViews to be at least as long as conditions, or the get throws.
            TextView tv = (TextView)this.selectedViews.get(i);
            if (condition.getState() == FilterCondition.State.SELECTED) {
                tv.setTextColor(this.popupWindow.context.getResources().getColor(R.color.search_filter_text_state_selected));
                tv.setBackgroundResource(R.drawable.bg_search_filter_text_selected);
            } else if (condition.getState() == FilterCondition.State.CANSELECTED) {
                tv.setTextColor(this.popupWindow.context.getResources().getColor(R.color.search_filter_text_state_can_selected));
                tv.setBackgroundResource(R.drawable.bg_search_filter_text_unselected);
            } else {
                tv.setTextColor(this.popupWindow.context.getResources().getColor(R.color.search_filter_text_state_cannot_selected));
                tv.setBackgroundResource(R.drawable.bg_search_filter_text_unselected);
            }
        }

    }
}
