/*
 * Switch answer for RequestThrottleImpl: true enters tolerant mode and keeps the failure count,
 * while false clears the count and exits tolerant mode, matching reset().
 */
package com.sollalix.zhuishushenqi.httputils.tolerant.impl;

final class ThrottleSwitchCallback
    implements TolerantControllerImpl.SwitchCallback
{
    private RequestThrottleImpl throttle;

    ThrottleSwitchCallback(RequestThrottleImpl paramRequestThrottleImpl)
    {
        this.throttle = paramRequestThrottleImpl;
    }

    @Override
    public final void onResult(boolean paramBoolean)
    {
        if (paramBoolean)
        {
            this.throttle.controller.enterTolerant();
            return;
        }
        this.throttle.failureCount.set(0);
        this.throttle.controller.exitTolerant();
    }
}
