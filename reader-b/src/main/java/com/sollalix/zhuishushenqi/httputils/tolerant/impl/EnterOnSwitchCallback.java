/*
 * Switch callback used by TolerantControllerImpl.rewriteUrl: a true result turns on tolerant mode
 * through the controller, and a false result changes nothing.
 */
package com.sollalix.zhuishushenqi.httputils.tolerant.impl;

final class EnterOnSwitchCallback
    implements TolerantControllerImpl.SwitchCallback
{
    private TolerantControllerImpl controller;

    EnterOnSwitchCallback(TolerantControllerImpl paramTolerantControllerImpl)
    {
        this.controller = paramTolerantControllerImpl;
    }

    @Override
    public final void onResult(boolean paramBoolean)
    {
        if (paramBoolean)
            this.controller.enterTolerant();
    }
}
