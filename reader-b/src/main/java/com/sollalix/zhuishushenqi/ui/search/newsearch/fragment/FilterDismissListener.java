/*
 * Restores the books tab's filter button to its unselected look whenever the filter popup is
 * dismissed, however it was closed.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.fragment;

import android.view.View;
import android.widget.PopupWindow;

import com.sollalix.zhuishushenqi.R;

/**
 * The filter popup closed: the filter button goes back to its plain look.
 */
final class FilterDismissListener implements PopupWindow.OnDismissListener {

    private final SearchBookFragment fragment;

    FilterDismissListener(SearchBookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss() {
        fragment.filterButton.setBackgroundResource(R.drawable.bg_search_filter_title_unselected);
        fragment.filterLabel.setTextColor(fragment.getResources().getColor(R.color.search_filter_text_state_can_selected));
        // The down arrow shows again and the up arrow hides, marking the popup as closed.
        fragment.filterDownIcon.setVisibility(View.VISIBLE);
        fragment.filterUpIcon.setVisibility(View.GONE);
    }
}
