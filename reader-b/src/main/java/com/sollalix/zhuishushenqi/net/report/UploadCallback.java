/*
 * Tells the first ReadingCallback how a reading-behaviour upload ended. On a response code of
 * "10000" it clears ZSReaderSDK.mUserReaderAction and deletes the stored read events.
 */
package com.sollalix.zhuishushenqi.net.report;

import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;
import com.sollalix.zhuishushenqi.model.AddBookResponse;

final class UploadCallback implements ResultCallback
{

    private ReadingBehaviorUploader.ReadingCallback[] callbacks;

    UploadCallback(ReadingBehaviorUploader.ReadingCallback[] paramArrayOfReadingCallback)
    {
        this.callbacks = paramArrayOfReadingCallback;
    }

    @Override
    public final void onFailure(ErrorInfo paramErrorInfo)
    {
        // Only the first callback is told, and a null or empty array skips it.
        if ((this.callbacks != null) && (this.callbacks.length != 0))
            this.callbacks[0].onStart();
    }

    @Override
    public final void onSuccess(Object paramObject)
    {
        if ((this.callbacks != null) && (this.callbacks.length != 0))
            this.callbacks[0].onFinish();
        try
        {
            if (paramObject != null)
            {
                AddBookResponse localAddBookResponse = (AddBookResponse)paramObject;
                // If the object is not an AddBookResponse, the cast throws and the catch below
                // prints the trace, leaving the stored actions untouched.
                if ("10000".equals(localAddBookResponse.getCode()))
                {
                    ZSReaderSDK.mUserReaderAction.clear();
                    com.alipay.sdk.app.a.a.deleteReadEvents();
                }
            }
            return;
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
        }
    }
}
