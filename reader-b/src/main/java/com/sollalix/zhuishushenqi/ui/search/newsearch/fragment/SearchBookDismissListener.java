/*
 * Runs when the sort popup closes and puts the sort button back into its unselected look.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.fragment;

import android.view.View;
import android.widget.PopupWindow;

import com.sollalix.zhuishushenqi.R;

final class SearchBookDismissListener implements PopupWindow.OnDismissListener {

    private SearchBookFragment fragment;

    SearchBookDismissListener(SearchBookFragment f) {
        fragment = f;
    }

    @Override
    public final void onDismiss() {
        fragment.sortButton.setBackgroundResource(R.drawable.bg_search_filter_title_unselected);
        fragment.sortLabel.setTextColor(fragment.getResources().getColor(R.color.search_filter_text_state_can_selected));
        // The arrows are switched as a pair, so after dismissal the down icon shows and the up
        // icon is gone.
        fragment.sortDownIcon.setVisibility(View.VISIBLE);
        fragment.sortUpIcon.setVisibility(View.GONE);
    }
}
