/*
 * Builds a filter popup that stacks titled groups of tappable condition chips and reports the
 * chosen conditions when the confirm button is pressed. initView must run first, because it
 * inflates the shell, creates the selectedConditions map and wires the confirm button, and
 * addFilterGroup relies on all three. Each addFilterGroup call copies the caller's conditions,
 * stores the copies under the group title and renders one chip per copy. Each chip gets a
 * FilterItemClickListener that repaints its group, and ConfirmClickListener hands the whole map to
 * OnConfirmListener.
 */
package com.sollalix.zhuishushenqi.ui.category.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ui.category.FilterCondition;
import com.sollalix.zhuishushenqi.ui.search.newsearch.widget.BasePopupWindow;
import com.sollalix.zhuishushenqi.util.AccountUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FilterPopupWindow extends BasePopupWindow {
    Context context;
    private LayoutInflater inflater;
    private int layoutRes;
    private ViewGroup mainContent;
    private View confirmButton;
    /**
     * Keyed by group title; a repeated title replaces the earlier list in the map while the
     * earlier group's chips stay on screen.
     */
    Map<String, List<FilterCondition>> selectedConditions;
    FilterPopupWindow.OnConfirmListener confirmListener;
    private View contentView;

    public FilterPopupWindow(Context context) {
        super(context);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public final void initView(int layoutRes) {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the popup is full width and as tall as
        // its groups.
        this.setWidth(-1);
        this.setHeight(-2);
        // Transparent background; together with the two calls below, a touch outside dismisses the
        // popup and the popup takes focus.
        this.setBackgroundDrawable(new ColorDrawable(0));
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        // The per-group layout must contain tv_filter_title, iv_filter_arrow, filter_flowlayout
        // and divide.
        this.layoutRes = layoutRes;
        this.contentView = LayoutInflater.from(this.context).inflate(R.layout.category_filter_popupwindow, (ViewGroup)null);
        this.mainContent = (ViewGroup)this.contentView.findViewById(R.id.filter_main_content);
        this.confirmButton = this.contentView.findViewById(R.id.confim);
        this.setContentView(this.contentView);
        this.selectedConditions = new HashMap();
        this.confirmButton.setOnClickListener(new ConfirmClickListener(this));
    }

    public final void setConfirmListener(FilterPopupWindow.OnConfirmListener listener) {
        this.confirmListener = listener;
    }

    /**
     * The caller's list is only read. Chips, listeners and the confirm map all work on fresh
     * copies, so state changes made through the condition listener land in those copies.
     */
    public final void addFilterGroup(List<FilterCondition> conditoinList, String title, boolean showLine, boolean showArrow, FilterPopupWindow.OnConditionClickListener listener) {
        View contentView = this.inflater.inflate(this.layoutRes, (ViewGroup)null);
        TextView tvTitle = (TextView)contentView.findViewById(R.id.tv_filter_title);
        ImageView iv = (ImageView)contentView.findViewById(R.id.iv_filter_arrow);
        FilterPopupWindowFlowLayout flowLayout = (FilterPopupWindowFlowLayout)contentView.findViewById(R.id.filter_flowlayout);
        View view = contentView.findViewById(R.id.divide);
        tvTitle.setText(title);
        view.setVisibility(showLine ? 0 : 8);
        // With an arrow the group starts collapsed to one row and the arrow toggles expansion;
        // HideArrowOnMeasureListener removes the arrow once a measure pass shows every chip fits
        // in one row.
        if (showArrow) {
            iv.setVisibility(0);
            flowLayout.setSingleLineDisplay(true);
            iv.setOnClickListener(new ToggleArrowClickListener(this, flowLayout, iv));
            flowLayout.setOnMeasureDoneListener(new HideArrowOnMeasureListener(this, iv));
        }

        List<FilterCondition> initCanSlectCondition = new ArrayList();

        for(int i = 0; i < conditoinList.size(); ++i) {
            initCanSlectCondition.add(new FilterCondition(conditoinList.get(i).getState(), conditoinList.get(i).getText()));
        }

        this.selectedConditions.put(title, initCanSlectCondition);
        this.addConditionViews(initCanSlectCondition, new ArrayList(), flowLayout, listener);
        this.mainContent.addView(contentView);
        // An empty group is still added and kept in the map, only hidden with GONE (8).
        if (conditoinList.size() == 0) {
            contentView.setVisibility(8);
        }

    }

    /**
     * Creates one styled TextView chip per condition in list order, adds it to the flow layout and
     * to selectedViews, and gives it a listener that knows its index; does nothing when flowLayout
     * is null.
     */
    private void addConditionViews(List<FilterCondition> conditoinList, List<TextView> selectedViews, FilterPopupWindowFlowLayout flowLayout, FilterPopupWindow.OnConditionClickListener conditionClickListener) {
        if (flowLayout != null) {
            // Cleared first so that chip indices line up with conditoinList from zero.
            selectedViews.clear();
            int size = conditoinList.size();

            for(int i = 0; i < size; ++i) {
                FilterCondition condition = conditoinList.get(i);
                TextView tv = new TextView(this.context);
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(-2, -2);
                int margin = AccountUtils.dip2px(this.context, 5.0F);
                int padding = AccountUtils.dip2px(this.context, 12.0F);
                params.leftMargin = margin;
                params.rightMargin = margin;
                params.topMargin = margin;
                params.bottomMargin = margin;
                tv.setPadding(padding, margin, padding, margin);
                tv.setLayoutParams(params);
                tv.setBackgroundResource(R.drawable.bg_search_filter_text_unselected);
                tv.setTextSize(2, 13.0F);
                // The defaults above are overwritten by the state branch below, and any state
                // other than SELECTED or CANSELECTED gets the cannot-select color.
                tv.setTextColor(this.context.getResources().getColor(R.color.search_filter_text_state_can_selected));
                tv.setText(condition.getText());
                if (condition.getState() == FilterCondition.State.SELECTED) {
                    tv.setTextColor(this.context.getResources().getColor(R.color.search_filter_text_state_selected));
                    tv.setBackgroundResource(R.drawable.bg_search_filter_text_selected);
                } else if (condition.getState() == FilterCondition.State.CANSELECTED) {
                    tv.setTextColor(this.context.getResources().getColor(R.color.search_filter_text_state_can_selected));
                    tv.setBackgroundResource(R.drawable.bg_search_filter_text_unselected);
                } else {
                    tv.setTextColor(this.context.getResources().getColor(R.color.search_filter_text_state_cannot_selected));
                    tv.setBackgroundResource(R.drawable.bg_search_filter_text_unselected);
                }

                selectedViews.add(tv);
                flowLayout.addView(tv);
                tv.setOnClickListener(new FilterItemClickListener(this, conditionClickListener, conditoinList, i, selectedViews));
            }

        }
    }

    public interface OnConfirmListener {
        void onConfirm(Map<String, List<FilterCondition>> conditions);
    }

    /**
     * Called with the group's copied list and the tapped index before the chips are repainted, so
     * state changes made here show at once.
     */
    public interface OnConditionClickListener {
        void onConditionClick(List<FilterCondition> conditions, int position);
    }
}
