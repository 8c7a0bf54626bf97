/*
 * Contract for tolerant mode: rewriting URLs, entering, leaving and querying the mode, and
 * fetching the server switch, whose answer arrives through a SwitchCallback.
 */
package com.sollalix.zhuishushenqi.httputils.tolerant;

import com.sollalix.zhuishushenqi.httputils.tolerant.impl.TolerantControllerImpl;

public abstract interface TolerantController
{
    public abstract String[] rewriteUrl(String paramString);

    public abstract void enterTolerant();

    public abstract void exitTolerant();

    public abstract boolean isTolerant();

    public abstract void fetchSwitch(TolerantControllerImpl.SwitchCallback paramSwitchCallback);
}
