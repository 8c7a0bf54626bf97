/*
 * Reports an exception from a request on its task's response callback; the task's URL and the
 * exception go through AdvertHelper.buildErrorInfo.
 */
package com.sollalix.zhuishushenqi.httputils;

import com.android.zhuishushenqi.module.advert.AdvertHelper;

final class ExceptionTask implements Runnable
{
  private HttpManager.RequestTask task;
  private Exception exception;

  ExceptionTask(HttpManager.RequestTask requestTask, Exception paramException)
  {
    this.task = requestTask;
    this.exception = paramException;
  }

  public final void run()
  {
    this.task.responseCallback.onError(AdvertHelper.buildErrorInfo(this.task.url, this.exception));
  }
}
