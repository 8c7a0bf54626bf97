/*
 * Drives the left column of category tabs, where each row shows one category name and a tap passes
 * the row's current layout position to the CategorySelectListener. The adapter also keeps the
 * selected index, reports each change through AdvertHelper, and answers which category name is
 * selected. The list, listener and selection setters only update fields, and nothing here
 * refreshes the rows.
 */
package com.sollalix.zhuishushenqi.ui.category.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ui.category.listener.CategorySelectListener;

import java.util.List;

/**
 * 首页分类左侧tab的adapter
 */

public class CategoryLeftMainAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;

    private List<String> categories;

    /**
     * Starts at 0, so a first setSelectedPosition(0) returns early and reports nothing.
     */
    private int selectedPosition;

    /**
     * Package-visible so LeftMainClickListener can reach it.
     */
    CategorySelectListener listener;

    public CategoryLeftMainAdapter(Context context, List<String> categories) {
        inflater = LayoutInflater.from(context);
        this.categories = categories;
    }

    public final void setCategories(List<String> categories) {
        this.categories = categories;
    }

    public final void setListener(CategorySelectListener listener) {
        this.listener = listener;
    }

    public final void setSelectedPosition(int selectedPosition) {
        if (this.selectedPosition == selectedPosition) {
            return;
        }
        this.selectedPosition = selectedPosition;
        // The index is always stored, but the report is skipped when the list is null or the index
        // is past the end, for example index 5 on a 3-item list.
        if (categories != null && categories.size() > this.selectedPosition) {
            AdvertHelper.reportCategorySelected(categories.get(this.selectedPosition));
        }
    }

    public final int getSelectedPosition() {
        return selectedPosition;
    }

    public final String getSelectedCategory() {
        String selectedCategory = null;
        if (!AdvertHelper.isListEmpty(categories)) {
            // An index equal to or beyond the size gives null: with 3 categories, index 3 returns
            // null.
            if (categories.size() <= selectedPosition) {
                return null;
            } else {
                selectedCategory = categories.get(selectedPosition);
            }
        }
        return selectedCategory;
    }

    @Override
    public int getItemCount() {
        if (categories == null) {
            return 0;
        }
        return categories.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.category_left_main_recycler_item, parent, false);
        return new LeftMainViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final LeftMainViewHolder leftMainViewHolder = (LeftMainViewHolder) holder;
        leftMainViewHolder.mMainCategoryText.setText(categories.get(position));
        // A new listener is made per bind, and it reads the position at click time rather than
        // using this bind's position.
        leftMainViewHolder.itemView.setOnClickListener(new LeftMainClickListener(this, leftMainViewHolder));
    }

    public static class LeftMainViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_main_category)
        TextView mMainCategoryText;

        public LeftMainViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
