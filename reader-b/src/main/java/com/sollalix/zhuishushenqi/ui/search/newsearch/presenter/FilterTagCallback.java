/*
 * Turns the tag names returned by a filter request into selectable conditions for
 * BookFilterPresenter's second filter row. An error, a null or not-ok payload, or a null or empty
 * list each show an empty row. Otherwise the presenter's shared secondConditions list is rebuilt
 * and shown. Both methods return early when no view is attached.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.presenter;

import com.sollalix.zhuishushenqi.model.SearchFilterResult;
import com.sollalix.zhuishushenqi.ui.search.newsearch.SearchCallback;
import com.sollalix.zhuishushenqi.ui.search.newsearch.SearchFilterCondition;

import java.util.ArrayList;
import java.util.List;

final class FilterTagCallback implements SearchCallback {
    private BookFilterPresenter presenter;

    FilterTagCallback(BookFilterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String errorMsg) {
        if (presenter.view == null) {
            return;
        }
        presenter.view.showSecondConditions(new ArrayList<>());
    }

    @Override
    public void onSuccess(Object... datas) {
        if (presenter.view == null) {
            return;
        }

        SearchFilterResult filterResult = null;
        // filterResult is assigned only when datas[0] is non-null, so isOk is never called on a
        // missing payload.
        if (datas[0] == null || (filterResult = (SearchFilterResult) (datas[0])).isOk() == false) {
            presenter.view.showSecondConditions(new ArrayList<>());
        } else {
            List<String> bookDates = filterResult.getList();
            if (bookDates == null || bookDates.size() == 0) {
                presenter.view.showSecondConditions(new ArrayList<>());
            } else {
                // The shared list is cleared and refilled, not replaced. Two tags give three
                // entries, with the all-tags entry at index 0.
                presenter.secondConditions.clear();
                SearchFilterCondition condition = new SearchFilterCondition(SearchFilterCondition.State.CANSELECTED, "全部标签");
                presenter.secondConditions.add(condition);
                for (int i = 0, size = bookDates.size(); i < size; ++i) {
                    condition = new SearchFilterCondition(SearchFilterCondition.State.CANSELECTED, bookDates.get(i));
                    presenter.secondConditions.add(condition);
                }
                presenter.view.showSecondConditions(presenter.secondConditions);
            }
        }
    }
}
