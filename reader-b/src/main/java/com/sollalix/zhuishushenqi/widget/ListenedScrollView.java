/*
 * Forwards the scroll view's scroll changes to two optional listeners, each set on its own; a null
 * listener is skipped.
 */
package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports every scroll (OnScrollListener, used by the book info page to
 * recolour its top bar) and reaching the bottom of its content (ScrollListener, used by the
 * reward page to load more).
 */
public class ListenedScrollView extends ScrollView {

    public interface OnScrollListener {
        void onScroll();
    }

    public interface ScrollListener {
        void onScrollBottom();
    }

    private OnScrollListener scrollListener;
    private ScrollListener bottomListener;

    public ListenedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollListener(OnScrollListener listener) {
        this.scrollListener = listener;
    }

    public void setScrollToBottomListener(ScrollListener listener) {
        this.bottomListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScroll();
        }
        // Bottom means the scroll offset plus the view height reaches the first child's measured
        // height: with a 2000 px child and an 800 px view, t = 1200 fires. It fires again on every
        // further vertical change there, so the listener must tolerate repeats.
        if (bottomListener != null && t != oldt && getChildCount() > 0
                && t + getHeight() >= getChildAt(0).getMeasuredHeight()) {
            bottomListener.onScrollBottom();
        }
    }
}
