/*
 * Click handler that confirms a choice in the sort popup. It toggles the chosen condition the same
 * way as the plain condition listener, then updates the sort label and the result adapter, resets
 * paging, resubmits the whole filter and closes the popup. It reads and writes fragment fields
 * directly, so the fragment's label, adapter, presenter and popup must all exist when it runs.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.fragment;

import android.view.View;

import com.sollalix.zhuishushenqi.ui.search.newsearch.SearchFilterCondition;

import java.util.List;

final class SearchBookConfirmClickListener implements View.OnClickListener {

    private SearchBookFragment fragment;

    private List list;
    private int index;
    /**
     * Source of the label text, kept apart from list.get(index), so the caller decides which
     * condition names the sort button.
     */
    private SearchFilterCondition selectedCondition;
    private List items;

    SearchBookConfirmClickListener(SearchBookFragment sbf, List list, int index,
                                   SearchFilterCondition condition, List items) {
        fragment = sbf;
        this.list = list;
        this.index = index;
        this.selectedCondition = condition;
        this.items = items;
    }

    @Override
    public final void onClick(View view) {
        List<SearchFilterCondition> conditions = this.list;
        final int i = this.index;
        SearchFilterCondition condition;
        final int conditionsLength = conditions.size();
        SearchFilterCondition temp = conditions.get(i);

        if (temp.getState() == SearchFilterCondition.State.SELECTED) {
            temp.setState(SearchFilterCondition.State.CANSELECTED);
        } else if (temp.getState() == SearchFilterCondition.State.CANSELECTED) {
            temp.setState(SearchFilterCondition.State.SELECTED);
            for (int j = 0; j < conditionsLength; j++) {
                condition = conditions.get(j);
                if (j != i) {
                    condition.setState(SearchFilterCondition.State.CANSELECTED);
                }
            }
        }
        // The label takes selectedCondition's keyword whether the toggle above selected or cleared
        // the entry at index.
        fragment.sortLabel.setText(this.selectedCondition.getKeyword());
        fragment.resultAdapter.setSelectedIndex(this.index);
        fragment.updateFilterResult(this.list, this.items);
        fragment.setViewState(0);
        // Paging is reset before the request, which sends every condition list the fragment holds
        // plus the start offset "0".
        fragment.resetPaging();
        fragment.presenter.submitFilter(fragment.searchKeyword, fragment.sortConditions,
                fragment.categoryConditions,
                fragment.tagConditions, fragment.stateConditions, fragment.vipConditions,
                fragment.wordCountConditions,
                "0");
        fragment.sortPopup.dismiss();
    }
}
