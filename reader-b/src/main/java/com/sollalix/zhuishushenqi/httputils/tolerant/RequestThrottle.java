/*
 * Contract for deciding whether a request may proceed and for resetting that state.
 */
package com.sollalix.zhuishushenqi.httputils.tolerant;

public abstract interface RequestThrottle
{
    public abstract boolean tryAcquire();

    public abstract void reset();
}
