/*
 * Receives the result of a table-of-contents load for ReaderTocDialog. Neither outcome touches
 * views here: each posts a Runnable through HandlerUtils, and the success data is not passed on.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.dialog;

import com.sollalix.zhuishushenqi.httputils.ErrorInfo;
import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.peltario.txtreader.lib.utils.HandlerUtils;

final class TocDataCallback
    implements ResultCallback
{
    /**
     * Package-private and final so the two runnables can reach the dialog's list through this
     * callback.
     */
    final ReaderTocDialog tocDialog;

    TocDataCallback(ReaderTocDialog dialog)
    {
        this.tocDialog = dialog;
    }

    @Override
    public final void onFailure(ErrorInfo error)
    {
        HandlerUtils.post(new TocFailureRunnable(this));
    }

    @Override
    public final void onSuccess(Object data)
    {
        HandlerUtils.post(new TocSuccessRunnable(this));
    }
}
