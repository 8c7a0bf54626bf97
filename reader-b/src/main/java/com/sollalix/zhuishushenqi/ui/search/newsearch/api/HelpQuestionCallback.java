/*
 * Adapts a generic ResultCallback to a SearchCallback. A successful payload is cast to
 * NewBookHelpQuestonBean and passed to the listener's onSuccess, so a payload of any other type
 * throws ClassCastException. A failure reaches onError only as the ErrorInfo message string.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.api;

import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;
import com.sollalix.zhuishushenqi.model.NewBookHelpQuestonBean;
import com.sollalix.zhuishushenqi.ui.search.newsearch.SearchCallback;

final class HelpQuestionCallback
  implements ResultCallback
{
  /**
   * Receives every outcome; set once in the constructor and never replaced.
   */
  private SearchCallback listener;

  HelpQuestionCallback(SearchRequester paramSearchRequester, SearchCallback paramSearchCallback)
  {
    this.listener = paramSearchCallback;
  }

  @Override
  public final void onSuccess(Object paramObject)
  {
    NewBookHelpQuestonBean localNewBookHelpQuestonBean = (NewBookHelpQuestonBean)paramObject;
    this.listener.onSuccess(localNewBookHelpQuestonBean);
  }

  @Override
  public final void onFailure(ErrorInfo paramErrorInfo)
  {
    this.listener.onError(paramErrorInfo.getMessage());
  }
}
