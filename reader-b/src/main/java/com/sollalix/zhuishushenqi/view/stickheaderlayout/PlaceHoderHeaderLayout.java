package com.sollalix.zhuishushenqi.view.stickheaderlayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;

/**
 * One page under a shared sticky header: its first child is the page's list or scroll view,
 * whose scrolling is reported to the manager under the page's index.
 */
public class PlaceHoderHeaderLayout extends FrameLayout {
    /** The RecyclerView's scroll so far (it only reports deltas). */
    int offset;
    private StickHeaderViewPagerManager manager;
    private int pageIndex;

    public PlaceHoderHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Connects the page's scrolling view to the manager. */
    public void bind(StickHeaderViewPagerManager manager, int pageIndex) {
        this.manager = manager;
        this.pageIndex = pageIndex;
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content instanceof AbsListView) {
            ((AbsListView) content).setOnScrollListener(new PagerAbsListScrollListener(this, manager, pageIndex));
        } else if (content instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) content;
            recyclerView.addOnScrollListener(new PagerRecyclerScrollListener(this, manager, pageIndex));
            if (recyclerView.getAdapter() != null) {
                recyclerView.getAdapter().registerAdapterDataObserver(new HeaderAdapterDataObserver(this));
            }
        } else if (content instanceof NotifyingListenerScrollView) {
            ((NotifyingListenerScrollView) content).setOnScrollChangedListener(new ManagerScrollViewListener(this, manager, pageIndex));
        }
    }

    /** After rows went away the list may be shorter: read its real scroll and move the header to it. */
    private void resyncOffset() {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (manager != null && content instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) content;
            offset = recyclerView.computeVerticalScrollOffset();
            manager.updateHeaderPosition(recyclerView, offset, pageIndex, true);
        }
    }

    /** The form HeaderAdapterDataObserver calls. */
    static void access$4100(PlaceHoderHeaderLayout layout) {
        layout.resyncOffset();
    }
}
