/*
 * Click handler for one option inside a filter condition: the presenter toggles option subIndex of
 * condition index in the shared list, then the fragment is told to redraw from that list and its
 * companion items.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.fragment;

import android.view.View;

import java.util.List;

final class SearchBookSelectClickListener implements View.OnClickListener {

    private SearchBookFragment fragment;

    private List list;
    private int index;
    private int subIndex;
    private List items;


    SearchBookSelectClickListener(SearchBookFragment sbf, List list, int index,
                                  int subIndex, List items) {
        fragment = sbf;
        this.list = list;
        this.index = index;
        this.subIndex = subIndex;
        this.items = items;
    }

    @Override
    public final void onClick(View view) {
        fragment.presenter.toggleCondition(this.list, this.index, this.subIndex);
        fragment.notifyConditionChanged(this.list, this.items);
    }
}
