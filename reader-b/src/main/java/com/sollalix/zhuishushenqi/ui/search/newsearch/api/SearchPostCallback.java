/*
 * Adapts a post search response to SearchCallback: success forwards the SearchPostModel as the
 * single argument, failure forwards the ErrorInfo message to onError.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.api;

import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;
import com.sollalix.zhuishushenqi.model.SearchPostModel;
import com.sollalix.zhuishushenqi.ui.search.newsearch.SearchCallback;

final class SearchPostCallback implements ResultCallback {
    private SearchCallback callback;

    SearchPostCallback(SearchRequester parent, SearchCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object result) {
        SearchPostModel fuzzySearchRoot = (SearchPostModel) result;
        // Because the argument is typed, a null result still arrives as objects[0] == null rather
        // than a null array.
        this.callback.onSuccess(fuzzySearchRoot);
    }

    @Override
    public final void onFailure(ErrorInfo error) {
        this.callback.onError(error.getMessage());
    }
}
