/*
 * Reports a JSON parse failure on the task's response callback as ErrorInfo with code "999".
 */
package com.sollalix.zhuishushenqi.httputils;

final class JsonErrorTask implements Runnable
{
  private HttpManager.RequestTask task;

  JsonErrorTask(HttpManager.RequestTask requestTask)
  {
    this.task = requestTask;
  }

  public final void run()
  {
    this.task.responseCallback.onError(new ErrorInfo("999", "json解析异常"));
  }
}
