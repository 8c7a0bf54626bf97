/*
 * Switch callback that calls reset() on the interceptor's throttle when the answer is false; a
 * true answer does nothing.
 */
package com.sollalix.zhuishushenqi.httputils.tolerant.impl;

final class ResetThrottleCallback
    implements TolerantControllerImpl.SwitchCallback
{
    private TolerantInterceptorImpl interceptor;

    ResetThrottleCallback(TolerantInterceptorImpl paramTolerantInterceptorImpl)
    {
        this.interceptor = paramTolerantInterceptorImpl;
    }

    @Override
    public final void onResult(boolean paramBoolean)
    {
        if (!paramBoolean)
            this.interceptor.throttle.reset();
    }
}
