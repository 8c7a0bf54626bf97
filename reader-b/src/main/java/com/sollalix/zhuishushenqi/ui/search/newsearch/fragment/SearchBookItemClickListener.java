/*
 * Handles a click on one condition row by having the fragment's presenter update the shared
 * condition list at the stored index, then asking the fragment to redraw the rows from that list
 * and the items.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.fragment;

import android.view.View;

import java.util.List;

/**
 * Updates the clicked condition through the presenter, then redraws its rows.
 */
final class SearchBookItemClickListener implements View.OnClickListener {

    private SearchBookFragment fragment;
    private List list;
    private int index;
    private List items;

    SearchBookItemClickListener(SearchBookFragment sbf, List list, int index, List items) {
        fragment = sbf;
        this.list = list;
        this.index = index;
        this.items = items;
    }

    @Override
    public final void onClick(View view) {
        // The presenter call must come first so that the redraw reads the changed state.
        fragment.presenter.toggleWordCount(this.list, this.index);
        fragment.notifyConditionChanged(this.list, this.items);
    }
}
