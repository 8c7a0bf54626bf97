/*
 * A SwipeRefreshLayout that stops intercepting touches once a gesture turns mainly horizontal, so
 * a horizontally scrolling child such as a ViewPager keeps the swipe. The intercepted flag is set
 * on the first horizontal move. From then on, every move in that gesture skips interception until
 * the next down, up or cancel clears the flag.
 */
package com.ixverix.read.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 容器针对刷新listener VIEWPAGER 右滑抖动处理问题
 */
public class VpSwipeRefreshLayout extends SwipeRefreshLayout {
    private boolean intercepted;
    private float downX;
    private float downY;
    private final int touchSlop;

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // ACTION_DOWN has no break, so it falls through: it records the start point and
                // also clears the flag for the new gesture.
                downY = ev.getY();
                downX = ev.getX();
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                intercepted = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (intercepted) {
                    return false;
                }
                float y = ev.getY();
                float x = ev.getX();
                float xDiff = Math.abs(x - downX);
                float yDiff = Math.abs(y - downY);
                // Horizontal travel wins only when it is past the slop and larger than the
                // vertical travel. With a slop of 8, moving 20 px right and 5 px down returns
                // false, while moving 6 px right does not.
                if (xDiff > touchSlop && xDiff > yDiff) {
                    intercepted = true;
                    return false;
                }
                break;
        }
        // Moves that are vertical or still small go to SwipeRefreshLayout's own handling, which
        // can start a pull to refresh.
        return super.onInterceptTouchEvent(ev);
    }
}
