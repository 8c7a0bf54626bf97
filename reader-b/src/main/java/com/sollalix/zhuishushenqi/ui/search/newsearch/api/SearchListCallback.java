/*
 * Adapts a book-list search response to SearchCallback: success forwards the SearchListModel as
 * the single argument, failure forwards the ErrorInfo message to onError.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.api;

import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;
import com.sollalix.zhuishushenqi.model.SearchListModel;
import com.sollalix.zhuishushenqi.ui.search.newsearch.SearchCallback;

final class SearchListCallback implements ResultCallback {
    private SearchCallback callback;

    SearchListCallback(SearchRequester parent, SearchCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object result) {
        SearchListModel fuzzySearchRoot = (SearchListModel) result;
        // No null check here: a null result arrives as a one-element array holding null.
        this.callback.onSuccess(fuzzySearchRoot);
    }

    @Override
    public final void onFailure(ErrorInfo error) {
        this.callback.onError(error.getMessage());
    }
}
