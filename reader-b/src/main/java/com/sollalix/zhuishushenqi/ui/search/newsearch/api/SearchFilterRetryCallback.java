/*
 * Forwards a result to the SearchCallback given at construction, casting a successful payload to
 * SearchFilterResult and reducing a failure to its ErrorInfo message for onError. It behaves
 * exactly like SearchFilterCallback, and the SearchRequester constructor argument is not stored.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.api;

import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;
import com.sollalix.zhuishushenqi.model.SearchFilterResult;
import com.sollalix.zhuishushenqi.ui.search.newsearch.SearchCallback;

final class SearchFilterRetryCallback
  implements ResultCallback
{
  private SearchCallback listener;

  SearchFilterRetryCallback(SearchRequester paramSearchRequester, SearchCallback paramSearchCallback)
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
