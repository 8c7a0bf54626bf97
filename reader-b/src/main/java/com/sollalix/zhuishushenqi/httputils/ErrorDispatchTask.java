/*
 * Runnable that MainThreadCallback posts to the main handler; when it runs, it passes the stored
 * error to the request task's callback.
 */
package com.sollalix.zhuishushenqi.httputils;

final class ErrorDispatchTask
    implements Runnable
{
    private ErrorInfo error;
    private MainThreadCallback parent;

    ErrorDispatchTask(MainThreadCallback paramMainThreadCallback, ErrorInfo paramErrorInfo)
    {
        this.parent = paramMainThreadCallback;
        this.error = paramErrorInfo;
    }

    @Override
    public final void run()
    {
        this.parent.task.callback.onError(this.error);
    }
}
