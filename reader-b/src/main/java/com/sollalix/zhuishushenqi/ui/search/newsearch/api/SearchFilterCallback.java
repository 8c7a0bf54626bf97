/*
 * Relays one request's outcome to the SearchCallback supplied at construction. onSuccess casts the
 * payload to SearchFilterResult before forwarding it, so another payload type throws
 * ClassCastException. onFailure passes only the ErrorInfo message to onError, and the
 * SearchRequester argument is not kept.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.api;

import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;
import com.sollalix.zhuishushenqi.model.SearchFilterResult;
import com.sollalix.zhuishushenqi.ui.search.newsearch.SearchCallback;

final class SearchFilterCallback
  implements ResultCallback
{
  private SearchCallback listener;

  SearchFilterCallback(SearchRequester paramSearchRequester, SearchCallback paramSearchCallback)
  {
    this.listener = paramSearchCallback;
  }

  @Override
  public final void onSuccess(Object paramObject)
  {
    SearchFilterResult localSearchFilterResult = (SearchFilterResult)paramObject;
    this.listener.onSuccess(localSearchFilterResult);
  }

  @Override
  public final void onFailure(ErrorInfo paramErrorInfo)
  {
    this.listener.onError(paramErrorInfo.getMessage());
  }
}
