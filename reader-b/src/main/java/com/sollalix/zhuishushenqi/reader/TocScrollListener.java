/*
 * Feeds the list's scroll state and position into the fragment's scrolling flag and seekBar, the
 * reverse direction of SeekBarListener.
 */
package com.sollalix.zhuishushenqi.reader;

import android.view.View;
import android.widget.AbsListView;

/**
 * While the chapter list scrolls, the vertical seek bar shows and follows the first visible row.
 */
final class TocScrollListener implements AbsListView.OnScrollListener {
    private final ReaderTocFragment fragment;

    TocScrollListener(ReaderTocFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // Any state but idle (a touch scroll or a fling) counts as scrolling. The bar is shown
        // here but never hidden.
        this.fragment.scrolling = scrollState != SCROLL_STATE_IDLE;
        if (this.fragment.scrolling) {
            this.fragment.seekBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // A list that fits on screen would divide by zero. With 120 rows, 20 visible and max 100,
        // first row 50 gives progress 50, and first row 100 gives the full 100.
        if (this.fragment.scrolling && totalItemCount > visibleItemCount) {
            this.fragment.seekBar.setProgress(firstVisibleItem * this.fragment.seekBar.getMax()
                    / (totalItemCount - visibleItemCount));
        }
    }
}
