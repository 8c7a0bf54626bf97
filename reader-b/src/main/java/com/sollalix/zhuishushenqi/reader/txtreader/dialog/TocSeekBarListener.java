/*
 * Turns seek-bar moves into jumps in the table-of-contents list, using the inverse of the mapping
 * in TocScrollListener.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.dialog;

import android.widget.SeekBar;

import com.sollalix.zhuishushenqi.reader.txtreader.callback.ReaderSettingController;

final class TocSeekBarListener
    implements SeekBar.OnSeekBarChangeListener
{
    private ReaderTocDialog tocDialog;

    TocSeekBarListener(ReaderTocDialog dialog)
    {
        this.tocDialog = dialog;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        if (ReaderSettingController.isSavedFlagTwo())
        {
            // Jumps only for an inner progress value while the list is idle and the bar is
            // touched, so progress set by scrolling does not scroll the list back. With max 100
            // and progress 30 the target is 100 - 30 - 4 = 66.
            if ((progress != 0) && (progress != seekBar.getMax()) && (!this.tocDialog.isScrolling) && (this.tocDialog.seekBar.isTouching))
                this.tocDialog.tocListView.recyclerView.scrollToPosition(this.tocDialog.seekBar.getMax() - progress - 4);
        }
        else if ((progress != 0) && (progress != seekBar.getMax()) && (!this.tocDialog.isScrolling) && (this.tocDialog.seekBar.isTouching))
            this.tocDialog.tocListView.recyclerView.scrollToPosition(this.tocDialog.seekBar.getMax() - progress - 4);
        // At full progress with the list idle, the list goes back to its first row whether or not
        // the bar is being touched.
        if ((progress == seekBar.getMax()) && (!this.tocDialog.isScrolling))
        this.tocDialog.tocListView.recyclerView.scrollToPosition(0);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar)
    {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar)
    {
    }
}
