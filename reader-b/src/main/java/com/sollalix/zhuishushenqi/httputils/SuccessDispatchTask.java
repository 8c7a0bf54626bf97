/*
 * Runnable posted by MainThreadCallback for MAINTHREAD tasks; when the handler runs it, it hands
 * the stored success value, unchanged, to the request task's callback.
 */
package com.sollalix.zhuishushenqi.httputils;

final class SuccessDispatchTask
    implements Runnable
{
    private MainThreadCallback parent;
    private Object value;

    SuccessDispatchTask(MainThreadCallback paramMainThreadCallback, Object paramObject)
    {
        this.parent = paramMainThreadCallback;
        this.value = paramObject;
    }

    @Override
    public final void run()
    {
        this.parent.task.callback.onSuccess(this.value);
    }
}
