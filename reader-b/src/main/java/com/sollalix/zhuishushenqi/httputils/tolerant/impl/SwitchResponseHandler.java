/*
 * Turns the switch request's response into a boolean for a SwitchCallback: a network error or a
 * null body reports false, and a HttpTolerantResponseBean reports whether its status equals 1.
 */
package com.sollalix.zhuishushenqi.httputils.tolerant.impl;

import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;
import com.sollalix.zhuishushenqi.model.HttpTolerantResponseBean;

final class SwitchResponseHandler
    implements ResultCallback
{
    private TolerantControllerImpl.SwitchCallback callback;

    SwitchResponseHandler(TolerantControllerImpl paramTolerantControllerImpl, TolerantControllerImpl.SwitchCallback paramSwitchCallback)
    {
        this.callback = paramSwitchCallback;
    }

    @Override
    public final void onError(ErrorInfo paramErrorInfo)
    {
        this.callback.onResult(false);
    }

    @Override
    public final void onSuccess(Object paramObject)
    {
        if (paramObject == null)
            this.callback.onResult(false);
        // With null (after the false above) or any other type, this returns without a further
        // callback, so a body that is not the bean reports nothing.
        while (!(paramObject instanceof HttpTolerantResponseBean))
            return;
        TolerantControllerImpl.SwitchCallback localSwitchCallback = this.callback;
        boolean bool = ((HttpTolerantResponseBean)paramObject).getStatus() == 1;
        localSwitchCallback.onResult(bool);
    }
}
