/*
 * Forwards a request's result to the task's own callback on the thread the task asked for.
 */
package com.sollalix.zhuishushenqi.httputils;

import com.sollalix.zhuishushenqi.callback.ResultCallback;

final class MainThreadCallback implements ResultCallback
{
    final HttpManager.RequestTask task;

    MainThreadCallback(HttpManager.RequestTask paramRequestTask)
    {
        this.task = paramRequestTask;
    }

    @Override
    public final void onError(ErrorInfo paramErrorInfo)
    {
        // A MAINTHREAD task gets the error through a Runnable posted to the manager's main
        // handler; any other uiThread value calls the callback right away on the current thread.
        if (this.task.uiThread == HttpRequestBody.HttpUiThread.MAINTHREAD)
            this.task.manager.mainHandler.post(new ErrorDispatchTask(this, paramErrorInfo));
        else
            this.task.callback.onError(paramErrorInfo);
    }

    @Override
    public final void onSuccess(Object paramObject)
    {
        if (this.task.uiThread == HttpRequestBody.HttpUiThread.MAINTHREAD)
            this.task.manager.mainHandler.post(new SuccessDispatchTask(this, paramObject));
        else
            this.task.callback.onSuccess(paramObject);
    }
}
