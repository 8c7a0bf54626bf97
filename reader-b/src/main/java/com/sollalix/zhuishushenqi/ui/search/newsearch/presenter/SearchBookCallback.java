/*
 * Handles one page of a fuzzy book search started by SearchBookPresenter.loadBooks. It uses the
 * request's start offset to tell a first page from a later one, shows or appends the books, and
 * sets the view state. It also logs search event "26" with the query and whether any books were
 * found. Responses that arrive after the view is detached are dropped.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.presenter;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.model.BookSummary;
import com.sollalix.zhuishushenqi.model.SearchResultRoot;
import com.sollalix.zhuishushenqi.ui.search.newsearch.SearchCallback;
import com.sollalix.zhuishushenqi.util.AccountUtils;

import java.util.HashMap;
import java.util.List;

final class SearchBookCallback implements SearchCallback {
    private SearchBookPresenter presenter;
    private String start;
    private String query;

    SearchBookCallback(SearchBookPresenter presenter, String start, String query) {
        this.presenter = presenter;
        this.start = start;
        this.query = query;
    }

    @Override
    public void onError(String errorMsg) {
        if (presenter.view == null) {
            return;
        }
        presenter.view.setLoading(true);
        presenter.view.showMessage(R.string.search_failed);
    }

    @Override
    public void onSuccess(Object... datas) {
        if (presenter.view == null) {
            return;
        }
        presenter.view.setLoading(true);
        presenter.view.setResultVisible(true);
        if (datas[0] != null) {
            SearchResultRoot searchResultRoot = (SearchResultRoot) datas[0];
            List<BookSummary> books = searchResultRoot.getBooks();
            // Start "50" gives a later page that is appended. A null start or "0" gives a first
            // page, which also finishes the refresh.
            boolean isLoadMore = start != null && !"0".equals(start);
            if (books == null) {
                presenter.view.setState(2);
                return;
            } else {
                // Event parameters: param1 is the query. param2 is set below to "1" when books
                // arrive and to "0" when a first page is empty.
                HashMap<String, String> map = new HashMap<>();
                map.put("param1", query);
                map.put("param3", "-1");
                map.put("param4", "1");
                if (books.size() > 0) {
                    presenter.view.showBooks(books, isLoadMore);
                    if (!isLoadMore) {
                        presenter.view.finishRefresh();
                    }
                    presenter.view.setState(1);
                    map.put("param2", "1");
                } else if (isLoadMore) {
                    presenter.view.setState(1);
                    presenter.view.showNoMore();
                    return;
                } else {
                    presenter.view.setState(3);
                    presenter.view.finishRefresh();
                    map.put("param2", "0");
                }

                AccountUtils.logEvent("26", AccountUtils.getUserId(), null, map);
            }
        } else {
            presenter.view.setState(2);
        }
    }

}
