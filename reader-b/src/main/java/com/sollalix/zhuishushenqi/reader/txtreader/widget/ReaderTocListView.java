/*
 * Wraps PullLoadMoreRecyclerView under reader-facing names: stopRefresh, clear and setData each
 * forward to the base list's own load and data methods.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.sollalix.zhuishushenqi.ui.refreshlist.PullLoadMoreRecyclerView;

import java.util.List;

/**
 * The reader's table-of-contents list: a pull-to-refresh list whose rows the dialog replaces
 * wholesale when the chapter order flips or the table of contents is reloaded.
 */
public class ReaderTocListView extends PullLoadMoreRecyclerView {
    public final RecyclerView recyclerView;

    public ReaderTocListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Captured once, after super has built the list; the final field keeps that same instance.
        this.recyclerView = getRecyclerView();
    }

    /** Ends the refresh spinner or a load-more. */
    public void stopRefresh() {
        finishLoad();
    }

    public void clear() {
        clearData();
    }

    /** Shows the given rows in place of the current ones. */
    public void setData(List items) {
        // Clearing first means the new rows replace the old ones rather than extending them; an
        // empty list leaves the view empty.
        clearData();
        addData(items);
    }
}
