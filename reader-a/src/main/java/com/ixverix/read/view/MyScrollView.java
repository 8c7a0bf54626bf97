/*
 * Extends ScrollView to track whether the content is at its top or bottom edge and to report this
 * to one listener. Overscroll callbacks set the two flags; below API level 9 the scroll-change
 * callback derives them from offsets instead. Both paths then call the same notifier.
 */
package com.ixverix.read.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
    private boolean atTop = true;
    private boolean atBottom = false;
    private ScrollListener listener;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void notifyScrollChanged(int scrollY) {
        // Top takes precedence over bottom; the position callback follows either edge callback and
        // is sent on every call.
        if (atTop) {
            if (listener != null) {
                listener.onReachTop();
            }
        } else if (atBottom) {
            if (listener != null) {
                listener.onReachBottom();
            }
        }

        if (listener != null) {
            listener.onScrollPositionChanged(scrollY, atBottom);
        }
    }

    @Override
    public boolean onInterceptHoverEvent(MotionEvent event) {
        // On ACTION_DOWN the superclass decision is returned; for other actions the method returns
        // true whenever the event's x lies more than 4 pixels from the view's left edge.
        boolean intercepted = super.onInterceptTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return  intercepted;
        }

        final float x1 = 0;
        final float dx = event.getX() - x1;
        if (Math.abs(dx) > 4) {
            return true;
        }

        return intercepted;
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // scrollY == 0 说明在最顶部
        if (scrollY == 0) {
            // clampedY is true when the scroll was held at a bound, so at scrollY 0 it marks the
            // top.
            atTop = clampedY;
            atBottom = false;
        } else {
            atTop = false;
            atBottom = clampedY;
        }
        notifyScrollChanged(scrollY);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // API 9 以下通过 onScrollChanged 判断是否到顶或到底
        if (android.os.Build.VERSION.SDK_INT < 9) {
            if (getScrollY() == 0) {
                atTop = true;
                atBottom = false;
            } else if ((getScrollY() + getHeight() - getPaddingTop() - getPaddingBottom()) == getChildAt(0).getHeight()) {
                // Bottom when the offset plus the inner height equals the child's height, e.g.
                // height 800, no padding, child 2000, scrollY 1200.
                atBottom = true;
                atTop = false;
            } else {
                atTop = false;
                atBottom = false;
            }
            notifyScrollChanged(getScrollY());
        }
    }

    public void setScanScrollChangedListener(ScrollListener listener) {
        this.listener = listener;
    }

    public interface ScrollListener {
        void onScrollPositionChanged(int scrollY, boolean atBottom);

        void onReachTop();

        void onReachBottom();
    }
}
