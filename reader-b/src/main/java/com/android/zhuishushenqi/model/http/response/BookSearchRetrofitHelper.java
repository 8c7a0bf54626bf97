/*
 * Forwards the two search calls to BookSearchApis. The interface sends the term without encoding
 * it, so callers must pass text they have already URL-encoded, as the parameter names say.
 */
package com.android.zhuishushenqi.model.http.response;

import com.android.zhuishushenqi.model.http.api.BookSearchApis;
import com.sollalix.zhuishushenqi.model.SearchResultRoot;
import com.sollalix.zhuishushenqi.model.SuggestCompleteRoot;

import io.reactivex.Observable;

/**
 * Requests of the book search used when adding books to a book list.
 */
public class BookSearchRetrofitHelper {
    private final BookSearchApis apis;

    public BookSearchRetrofitHelper(BookSearchApis apis) {
        this.apis = apis;
    }

    public Observable<SuggestCompleteRoot> getAutoComplete(String encodedQuery) {
        return apis.getAutoComplete(encodedQuery);
    }

    public Observable<SearchResultRoot> getSearchBookResult(String encodedQuery) {
        return apis.getSearchBookResult(encodedQuery);
    }
}
