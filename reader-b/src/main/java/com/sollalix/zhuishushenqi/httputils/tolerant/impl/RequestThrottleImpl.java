/*
 * Limits requests after failures. Each call counts a failure unless more than ten minutes have
 * passed since the last one. The second counted failure makes the call refuse and ask the
 * controller for the server switch, whose answer either enters tolerant mode or clears the count.
 */
package com.sollalix.zhuishushenqi.httputils.tolerant.impl;

import com.sollalix.zhuishushenqi.httputils.tolerant.RequestThrottle;
import com.sollalix.zhuishushenqi.httputils.tolerant.TolerantController;

import java.util.concurrent.atomic.AtomicInteger;

public final class RequestThrottleImpl
    implements RequestThrottle
{
    AtomicInteger failureCount = new AtomicInteger();
    private long lastFailureTime;
    TolerantController controller;

    public RequestThrottleImpl(TolerantController paramTolerantController)
    {
        this.lastFailureTime = 0L;
        this.controller = paramTolerantController;
    }

    @Override
    public final boolean tryAcquire()
    {
        long l = System.currentTimeMillis();
        // more than ten minutes since the last failure
        if ((this.lastFailureTime != 0L) && (l - this.lastFailureTime > 600000L))
        {
            // Past the window only the timestamp moves and the count stays, so after a lull a
            // count of 1 plus one quick failure still reaches 2.
            this.lastFailureTime = l;
            return true;
        }
        this.failureCount.incrementAndGet();
        this.lastFailureTime = l;
        if (this.failureCount.get() >= 2)
        {
            // Refuses while the count is 2 or more; only a false switch answer or reset() sets it
            // back to 0, and a true answer leaves it as it is.
            this.controller.fetchSwitch(new ThrottleSwitchCallback(this));
            return false;
        }
        return true;
    }

    @Override
    public final void reset()
    {
        this.failureCount.set(0);
        this.controller.exitTolerant();
    }
}
