/*
 * Reverses the table-of-contents order when the sort control is clicked. The saved flag, read
 * before the click takes effect, picks the new order, list data and icon; an analytics event is
 * recorded and the flag is toggled. The list then scrolls back to the current chapter, and the
 * seek bar moves with it.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.dialog;

import android.app.Activity;
import android.view.View;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.reader.txtreader.callback.ReaderSettingController;
import com.sollalix.zhuishushenqi.util.EventTracker;

final class TocSortClickListener
    implements View.OnClickListener
{
    private ReaderTocDialog tocDialog;

    TocSortClickListener(ReaderTocDialog dialog)
    {
        this.tocDialog = dialog;
    }

    @Override
    public final void onClick(View view)
    {
        int index;
        Activity activity;
        String eventName;
        // With the flag set, the list is refilled in ascending order with the up icon; otherwise
        // in descending order with the down icon. Each branch clears the list before setting new
        // data.
        if (ReaderSettingController.isSavedFlagTwo())
        {
            this.tocDialog.tocListView.clear();
            this.tocDialog.tocListView.setData(ReaderTocDialog.getAscendingChapters(this.tocDialog));
            this.tocDialog.sortIcon.setImageResource(R.drawable.toc_sort_up);
            activity = this.tocDialog.getActivity();
            eventName = "目录正序";
        }
        else
        {
            this.tocDialog.tocListView.clear();
            this.tocDialog.tocListView.setData(ReaderTocDialog.getDescendingChapters(this.tocDialog));
            this.tocDialog.sortIcon.setImageResource(R.drawable.toc_sort_down);
            activity = this.tocDialog.getActivity();
            eventName = "目录倒序";
        }
        // The event name is the one chosen for the order just shown.
        EventTracker.trackEvent(activity, eventName);
        // Toggled only after the first check, so the second check below reads the flag's new
        // value.
        ReaderSettingController.toggleSavedFlag();

        index = this.tocDialog.currentIndex;
        // -1 means there is no current chapter, so the list just goes to its first row.
        if (index == -1)
        {
            this.tocDialog.tocListView.recyclerView.scrollToPosition(0);
            return;
        }
        // keep the current chapter a few rows below the top
        if (ReaderSettingController.isSavedFlagTwo())
        {
            ReaderTocDialog dialog = this.tocDialog;
            // In this case the list position comes from reverseIndex while the seek bar gets the
            // raw index; if reverseIndex gives 50, the list scrolls to 46.
            int position = Math.max(ReaderTocDialog.reverseIndex(this.tocDialog, index) - 4, 0);
            dialog.tocListView.recyclerView.scrollToPosition(position);
            index = Math.max(index, 0);
            this.tocDialog.seekBar.setProgress(index);
            return;
        }
        // The other case swaps the two: index 10 scrolls to max(10 - 4, 0) = 6, index 2 scrolls to
        // 0, and the seek bar gets reverseIndex's value floored at 0.
        this.tocDialog.tocListView.recyclerView.scrollToPosition(Math.max(index - 4, 0));
        ReaderTocDialog dialog = this.tocDialog;
        index = Math.max(ReaderTocDialog.reverseIndex(this.tocDialog, index), 0);
        dialog.seekBar.setProgress(index);
    }
}
