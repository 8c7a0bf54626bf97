/*
 * Runnable posted after a successful table-of-contents load: it ends the refresh state, empties
 * the list and then calls refreshToc, so refreshToc starts from an empty list.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.dialog;

final class TocSuccessRunnable
    implements Runnable
{
    private TocDataCallback callback;

    TocSuccessRunnable(TocDataCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public final void run()
    {
        this.callback.tocDialog.tocListView.stopRefresh();
        this.callback.tocDialog.tocListView.clear();
        this.callback.tocDialog.refreshToc();
    }
}
