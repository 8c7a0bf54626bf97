/*
 * Handles the response of a filtered book search for BookFilterPresenter. It keeps every request
 * parameter, so the result can be passed, with them, to BookFilterPresenter.handleSearchResult.
 * Both methods first check the presenter's view, so a response that arrives after the view is gone
 * is dropped. A request error and a null payload each end in a state change on the view rather
 * than an exception.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.presenter;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.model.BookSummary;
import com.sollalix.zhuishushenqi.model.SearchResultRoot;
import com.sollalix.zhuishushenqi.ui.search.newsearch.SearchCallback;

import java.util.List;

final class BookSearchCallback implements SearchCallback {
    private BookFilterPresenter presenter;
    /**
     * These request parameters are captured at construction, so the asynchronous result can be
     * read against the request that produced it.
     */
    private String contentType;
    private String query;
    private boolean authorSearch;
    private boolean filterEnabled;
    private String sortType;
    private String category;
    private String tag;

    BookSearchCallback(BookFilterPresenter presenter, String contentType,
                       String query, boolean authorSearch, boolean filterEnabled,
                       String sortType, String category, String tag) {
        this.presenter = presenter;
        this.contentType = contentType;
        this.query = query;
        this.authorSearch = authorSearch;
        this.filterEnabled = filterEnabled;
        this.sortType = sortType;
        this.category = category;
        this.tag = tag;
    }

    @Override
    public void onError(String errorMsg) {
        if (presenter.view == null) {
            return;
        }
        presenter.view.setLoading(true);
        presenter.view.setState(3);
    }

    @Override
    public void onSuccess(Object... datas) {
        if (presenter.view == null) {
            return;
        }
        presenter.view.setLoading(true);
        presenter.view.setResultVisible(true);
        // Content type "2" marks the results as free. Any other value, null included, gives false.
        boolean isFree = "2".equals(contentType);
        if (datas[0] != null) {
            SearchResultRoot searchResultRoot = (SearchResultRoot) datas[0];
            List<BookSummary> books = searchResultRoot.getBooks();
            int total = searchResultRoot.getTotal();
            BookFilterPresenter.handleSearchResult(presenter, books, total, query, isFree,
                    authorSearch, filterEnabled, sortType, category, tag);
        } else {
            // A null payload counts as a failed search and gives state 2 plus the search-failed
            // message. A request error instead sets state 3 without a message.
            presenter.view.setState(2);
            presenter.view.showMessage(R.string.search_failed);
        }
    }
}
