/*
 * Connects the table-of-contents list to its dialog: pull-to-refresh and load-more both call
 * loadToc, so the two gestures start the same load.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.dialog;

import com.sollalix.zhuishushenqi.ui.refreshlist.LoadMoreListener;

final class TocRefreshListener
    implements LoadMoreListener
{
    private ReaderTocDialog tocDialog;

    TocRefreshListener(ReaderTocDialog dialog)
    {
        this.tocDialog = dialog;
    }

    @Override
    public final void onRefresh()
    {
        this.tocDialog.loadToc();
    }

    @Override
    public final void onLoadMore()
    {
        this.tocDialog.loadToc();
    }
}
