/*
 * Runnable posted after a failed table-of-contents load; it only calls stopRefresh on the dialog's
 * list, without clearing or reloading it.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.dialog;

final class TocFailureRunnable
    implements Runnable
{
    private TocDataCallback callback;

    TocFailureRunnable(TocDataCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public final void run()
    {
        this.callback.tocDialog.tocListView.stopRefresh();
    }
}
