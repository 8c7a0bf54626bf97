/*
 * Shows a vertical list of sort options, one inflated row per condition, and marks the selected
 * option with a colored text and a check image. initView must run before addSortItems, because it
 * creates the container and stores the row layout. Each row gets a SortItemClickListener that
 * shares the caller's condition list and the row list. A tap can therefore repaint every row after
 * OnSortItemClickListener updates the states.
 */
package com.sollalix.zhuishushenqi.ui.category.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ui.category.FilterCondition;
import com.sollalix.zhuishushenqi.ui.search.newsearch.widget.BasePopupWindow;

import java.util.ArrayList;
import java.util.List;

public final class SortPopupWindow extends BasePopupWindow {
    Context context;
    private LayoutInflater inflater;
    private LinearLayout contentLayout;
    private int layoutRes;
    /**
     * Package-visible so that SortItemClickListener can call it.
     */
    SortPopupWindow.OnSortItemClickListener itemClickListener;

    public SortPopupWindow(Context context) {
        super(context);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public final void setItemClickListener(SortPopupWindow.OnSortItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public final void initView(int layoutRes) {
        this.setWidth(-1);
        this.setHeight(-2);
        this.setBackgroundDrawable(new ColorDrawable(0));
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.layoutRes = layoutRes;
        this.contentLayout = new LinearLayout(this.context);
        // 1 is LinearLayout.VERTICAL.
        this.contentLayout.setOrientation(1);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        this.contentLayout.setLayoutParams(params);
        // The white ColorDrawable is replaced at once by the bg_search_sort_content resource.
        this.contentLayout.setBackground(new ColorDrawable(-1));
        this.contentLayout.setBackgroundResource(R.drawable.bg_search_sort_content);
        this.setContentView(this.contentLayout);
    }

    /**
     * The caller's list is used directly rather than copied, so state changes made by the listener
     * act on the caller's objects.
     */
    public final void addSortItems(List<FilterCondition> conditoinList) {
        int size = conditoinList.size();
        List<RelativeLayout> selectedViews = new ArrayList();

        for(int i = 0; i < size; ++i) {
            FilterCondition condition = conditoinList.get(i);
            // layoutRes must inflate to a RelativeLayout containing tv_search_sort and
            // iv_search_sort_selected.
            RelativeLayout rl = (RelativeLayout)this.inflater.inflate(this.layoutRes, (ViewGroup)null);
            TextView tv = (TextView)rl.findViewById(R.id.tv_search_sort);
            ImageView iv = (ImageView)rl.findViewById(R.id.iv_search_sort_selected);
            tv.setText(condition.getText());
            // Only SELECTED rows are styled here; other rows keep the layout's own text color and
            // image visibility.
            if (condition.getState() == FilterCondition.State.SELECTED) {
                iv.setVisibility(0);
                tv.setTextColor(this.context.getResources().getColor(R.color.search_filter_sort_text_state_selected));
            }

            selectedViews.add(rl);
            this.contentLayout.addView(rl);
            rl.setOnClickListener(new SortItemClickListener(this, conditoinList, i, selectedViews));
        }

    }

    public interface OnSortItemClickListener {
        void onSortItemClick(List<FilterCondition> conditions, int position);
    }
}
