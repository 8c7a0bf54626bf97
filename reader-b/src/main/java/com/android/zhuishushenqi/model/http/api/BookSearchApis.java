/*
 * Declares the auto-complete and fuzzy-search endpoints, both taking the search term as the
 * "query" value.
 */
package com.android.zhuishushenqi.model.http.api;

import com.sollalix.zhuishushenqi.model.SearchResultRoot;
import com.sollalix.zhuishushenqi.model.SuggestCompleteRoot;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Book search and the words that complete a search term. The query comes already URL-encoded.
 */
public interface BookSearchApis {
    /**
     * encoded = true makes Retrofit put the text into the URL as given, so the caller must encode
     * the term exactly once.
     */
    @GET("/book/auto-complete")
    Observable<SuggestCompleteRoot> getAutoComplete(@Query(value = "query", encoded = true) String query);

    @GET("/book/fuzzy-search")
    Observable<SearchResultRoot> getSearchBookResult(@Query(value = "query", encoded = true) String query);
}
