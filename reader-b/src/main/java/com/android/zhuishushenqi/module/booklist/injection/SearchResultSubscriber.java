/*
 * Receives the outcome of a full book search and hands it to whatever view the presenter holds
 * when the response arrives.
 */
package com.android.zhuishushenqi.module.booklist.injection;

import com.android.base.BaseView;
import com.android.zhuishushenqi.model.http.response.NormalSubscriber;
import com.android.zhuishushenqi.module.booklist.callback.SearchResultCallback;
import com.sollalix.zhuishushenqi.model.SearchResultRoot;

/**
 * Forwards full search results to the presenter's current view.
 */
final class SearchResultSubscriber extends NormalSubscriber<SearchResultRoot> {
    private BookSearchPresenter presenter;

    SearchResultSubscriber(BookSearchPresenter presenter, BaseView view) {
        // The constructor's view is passed only to NormalSubscriber; the callbacks below never use
        // it.
        super(view);
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(SearchResultRoot result) {
        this.presenter.view.onSearchResult(result);
    }

    /**
     * Error code 2 marks a full-search failure for onLoadError.
     */
    @Override
    public final void onError(ErrorType type, String msg) {
        this.presenter.view.onLoadError(2, msg);
    }
}
