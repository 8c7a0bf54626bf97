/*
 * Smoothly scrolls the rank list so the row whose index equals the event's count sits at the top
 * edge with zero offset; this call needs API level 11.
 */
package com.sollalix.zhuishushenqi.ui;

import android.annotation.TargetApi;

import com.sollalix.zhuishushenqi.event.CounterEvent;

final class BookRankScrollRunnable
        implements Runnable {
    private BookRankListActivity activity;
    private CounterEvent event;

    BookRankScrollRunnable(BookRankListActivity activity, CounterEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    @TargetApi(11)
    public final void run() {
        activity.listView.smoothScrollToPositionFromTop(event.getCount(), 0);
    }
}
