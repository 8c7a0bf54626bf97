/*
 * Bridges a ResultCallback to a SearchCallback. On success the payload is cast to SearchResultRoot
 * and forwarded, so a payload of a different type throws ClassCastException. On failure only the
 * ErrorInfo message string reaches the listener's onError, and the SearchRequester argument is
 * ignored.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.api;

import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;
import com.sollalix.zhuishushenqi.model.SearchResultRoot;
import com.sollalix.zhuishushenqi.ui.search.newsearch.SearchCallback;

final class SearchRootCallback
  implements ResultCallback
{
  private SearchCallback listener;

  SearchRootCallback(SearchRequester paramSearchRequester, SearchCallback paramSearchCallback)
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
