/*
 * Maps a user's drag on the seek bar to a row of the fragment's tocListView, in proportion from
 * the first row to the last.
 */
package com.sollalix.zhuishushenqi.reader;

import android.widget.SeekBar;

/**
 * Dragging the vertical seek bar moves the chapter list to the same share of its length.
 */
final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private final ReaderTocFragment fragment;

    SeekBarListener(ReaderTocFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set from code, as TocScrollListener does, arrives with fromUser false and is
        // ignored, so the two listeners do not drive each other. A max of 0 would divide by zero.
        if (!fromUser || seekBar.getMax() <= 0) {
            return;
        }
        int count = this.fragment.tocListView.getCount();
        // With max 100 and 201 rows, progress 50 selects row 50 * 200 / 100 = 100, and progress
        // 100 selects the last row.
        this.fragment.tocListView.setSelection(progress * Math.max(count - 1, 0) / seekBar.getMax());
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
