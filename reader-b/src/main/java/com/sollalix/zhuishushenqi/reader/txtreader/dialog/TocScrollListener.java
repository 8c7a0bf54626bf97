/*
 * Keeps ReaderTocDialog in step with scrolling of its chapter list: it records whether the list is
 * moving and moves the dialog's seek bar to match the first visible row.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.dialog;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

final class TocScrollListener
    extends RecyclerView.OnScrollListener
{
    private ReaderTocDialog tocDialog;

    TocScrollListener(ReaderTocDialog dialog)
    {
        this.tocDialog = dialog;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState)
    {
        super.onScrollStateChanged(recyclerView, newState);
        ReaderTocDialog dialog;
        boolean flag;
        // State 0 is RecyclerView's idle state; any other state, dragging or settling, counts as
        // scrolling, which TocSeekBarListener checks before it jumps.
        if (newState == 0)
        {
            dialog = this.tocDialog;
            flag = false;
        } else {
            dialog = this.tocDialog;
            flag = true;
        }
        dialog.isScrolling = flag;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy)
    {
        super.onScrolled(recyclerView, dx, dy);
        LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int itemCount = layoutManager.getItemCount();
        // Progress counts from the end: with 100 items and row 10 first visible, progress is 100 -
        // 10 = 90. With no visible item the first position is -1, so progress becomes itemCount +
        // 1.
        this.tocDialog.seekBar.setProgress(itemCount - firstVisibleItemPosition);
    }
}
