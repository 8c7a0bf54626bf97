/*
 * Handles suggestion results for the search home screen. It drops the last two keyword entries and
 * hands the rest, with the tag list, to the attached view; if no view is attached, nothing
 * happens.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.presenter;

import com.sollalix.zhuishushenqi.ui.search.newsearch.SearchCallback;

import java.util.ArrayList;
import java.util.List;

final class AssociateCallback implements SearchCallback {
    private SearchHomePresenter presenter;

    AssociateCallback(SearchHomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String errorMsg) {
    }

    @Override
    public void onSuccess(Object... datas) {
        // The payload must hold the keyword list at index 0 and the tag list at index 1. Any
        // exception thrown in this block is printed, and the view is left unchanged.
        try {
            if (presenter.view == null) {
                return;
            }
            List<String> keywords = (List<String>) datas[0];
            List<String> tags = (List<String>) datas[1];
            List<String> result;
            int size = keywords.size();
            // The last two keyword entries are never shown. With five entries, indexes 0 to 2 are
            // passed on, unless the view excludes the entry at index 3; in that case an empty list
            // is shown. A list of two or fewer entries also shows an empty list.
            String lastWord = keywords.get(size - 2);
            if (size <= 2 || presenter.view.isExcluded(lastWord)) {
                result = new ArrayList<>();
            } else {
                // subList returns a view backed by the received list, not a copy.
                result = keywords.subList(0, size - 2);
            }
            presenter.view.showAssociate(result, tags);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
