/*
 * Passes one response on to a SearchCallback. A successful payload is cast to SearchResultRoot and
 * handed to onSuccess, and a failure is reduced to its ErrorInfo message for onError. It matches
 * SearchRootCallback line for line and ignores its SearchRequester argument.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.api;

import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;
import com.sollalix.zhuishushenqi.model.SearchResultRoot;
import com.sollalix.zhuishushenqi.ui.search.newsearch.SearchCallback;

final class SearchRootRetryCallback
  implements ResultCallback
{
  private SearchCallback listener;

  SearchRootRetryCallback(SearchRequester paramSearchRequester, SearchCallback paramSearchCallback)
  {
    this.listener = paramSearchCallback;
  }

  @Override
  public final void onSuccess(Object paramObject)
  {
    SearchResultRoot localSearchResultRoot = (SearchResultRoot)paramObject;
    this.listener.onSuccess(localSearchResultRoot);
  }

  @Override
  public final void onFailure(ErrorInfo paramErrorInfo)
  {
    this.listener.onError(paramErrorInfo.getMessage());
  }
}
