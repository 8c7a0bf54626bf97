package com.sollalix.zhuishushenqi.view.stickheaderlayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

/**
 * A header laid over scrolling content (its first child is the content, its second the header):
 * the header moves up with the content until only its bottom stickHeight is left, which then
 * stays on top.
 */
public class StickHeaderLayout extends FrameLayout {
    /** The content's scroll so far (RecyclerView only reports deltas). */
    int scrollOffset;
    private View header;
    private int stickHeight;

    public StickHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** How much of the header stays visible once it sticks. */
    public void setStickHeight(int stickHeight) {
        this.stickHeight = stickHeight;
        updateScroll(scrollOffset, true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() < 2) {
            return;
        }
        View content = getChildAt(0);
        header = getChildAt(1);
        if (content instanceof AbsListView) {
            ((AbsListView) content).setOnScrollListener(new HeaderAbsListViewListener(this));
        } else if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new HeaderRecyclerScrollListener(this));
        } else if (content instanceof NotifyingListenerScrollView) {
            ((NotifyingListenerScrollView) content).setOnScrollChangedListener(new HeaderScrollViewListener(this));
        }
    }

    /** Reads how far a list or scroll view has scrolled and moves the header to match. */
    void handleScroll(View view) {
        int offset;
        if (view instanceof AbsListView) {
            AbsListView list = (AbsListView) view;
            View first = list.getChildAt(0);
            offset = first == null ? 0
                    : list.getFirstVisiblePosition() == 0 ? -first.getTop() : Integer.MAX_VALUE / 2;
        } else if (view instanceof ScrollView) {
            offset = view.getScrollY();
        } else {
            offset = scrollOffset;
        }
        scrollOffset = offset;
        updateScroll(offset, false);
    }

    /** Moves the header up by the offset, at most until only stickHeight of it is left. */
    void updateScroll(int offset, boolean force) {
        if (header == null) {
            return;
        }
        int range = Math.max(0, header.getHeight() - stickHeight);
        float translation = -Math.min(Math.max(offset, 0), range);
        if (force || header.getTranslationY() != translation) {
            header.setTranslationY(translation);
        }
    }
}
