/*
 * Background task that runs only when the persisted key_tolerant_entered flag is true; it then
 * calls clearCacheDir and stores the flag as false.
 */
package com.sollalix.zhuishushenqi.httputils.tolerant.impl;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.ZSReaderSDK;

final class ExitTolerantIfEnteredTask
    implements Runnable
{
    ExitTolerantIfEnteredTask(TolerantInterceptorImpl paramTolerantInterceptorImpl)
    {
    }

    @Override
    public final void run()
    {
        if (AdvertHelper.getBoolean(ZSReaderSDK.getInstance(), "key_tolerant_entered", false))
        {
            com.alipay.sdk.app.a.a.clearCacheDir();
            AdvertHelper.putBoolean(ZSReaderSDK.getInstance(), "key_tolerant_entered", false);
        }
    }
}
