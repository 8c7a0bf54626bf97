/*
 * Click handler for one filter condition: it toggles that condition's state in the shared
 * condition list, then hands the list and its companion items back to the fragment.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.fragment;

import android.view.View;

import com.sollalix.zhuishushenqi.ui.search.newsearch.SearchFilterCondition;

import java.util.List;

final class SearchBookConditionClickListener implements View.OnClickListener {

    private SearchBookFragment fragment;

    private List list;
    private int index;
    private List items;

    SearchBookConditionClickListener(SearchBookFragment sbf, List list, int index, List items) {
        fragment = sbf;
        this.list = list;
        this.index = index;
        this.items = items;
    }

    @Override
    public final void onClick(View view) {
        // The raw list field is read as a list of SearchFilterCondition; index must be a valid
        // position in it, or get throws.
        List<SearchFilterCondition> conditions = this.list;
        final int i = this.index;
        SearchFilterCondition condition;
        int conditionsLength = conditions.size();

        SearchFilterCondition temp = conditions.get(i);

        // Toggle the clicked condition; selecting it deselects all others
        if (temp.getState() == SearchFilterCondition.State.SELECTED) {
            // Clicking an already selected condition only clears it and leaves the others as they
            // are. Example: states SELECTED, CANSELECTED, CANSELECTED with index 0 all end as
            // CANSELECTED.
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
        // Runs whatever the outcome, including when the condition was in neither state and nothing
        // changed.
        fragment.notifyConditionChanged(this.list, this.items);
    }
}
