/*
 * Runnable that exitTolerant runs on the fixed pool; unlike ExitTolerantIfEnteredTask, it calls
 * clearCacheDir and stores key_tolerant_entered as false whatever the flag held.
 */
package com.sollalix.zhuishushenqi.httputils.tolerant.impl;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.ZSReaderSDK;

final class ExitTolerantTask
    implements Runnable
{
    ExitTolerantTask(TolerantControllerImpl paramTolerantControllerImpl)
    {
    }

    @Override
    public final void run()
    {
        com.alipay.sdk.app.a.a.clearCacheDir();
        AdvertHelper.putBoolean(ZSReaderSDK.getInstance(), "key_tolerant_entered", false);
    }
}
