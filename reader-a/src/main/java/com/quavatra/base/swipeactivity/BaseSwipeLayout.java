/*
 * Lets a finger that lands within edgeSize of the left edge drag the content to the right. On
 * release it settles at 0 or one full width. scrollX holds the settled positive offset; the view
 * itself is scrolled to its negative, and computeScroll steps a Scroller toward the chosen end.
 * Touches that start farther right are left to normal FrameLayout handling. Intercept and touch
 * handlers share the down position, drag flags and velocity tracker.
 */
package com.quavatra.base.swipeactivity;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.quavatra.base.util.DisplayUtil;
import com.quavatra.base.util.GlobalConfig;

public class BaseSwipeLayout extends FrameLayout {
    private VelocityTracker velocityTracker;
    /**
     * 1 once a gesture is judged vertical; it then stays locked until the next down.
     */
    private int dragState;
    private float scrollX;
    /**
     * About 20dp in pixels. onLayout substitutes 50 if this comes out 0.
     */
    private int edgeSize = (int) (GlobalConfig.displayDensity * 20);
    private int targetScrollX;
    private int viewWidth;
    private int scrollDuration = 500;
    private Scroller scroller;
    /**
     * Nonzero while a horizontal edge drag, or a still-running settle, owns the gesture.
     */
    private int dragging = 0;
    private float downX;
    private float downY = 0;

    public BaseSwipeLayout(Context context) {
        super(context);
        scroller = new Scroller(context);
    }

    private void settleScroll() {
        int velocity = 0;
        if (velocityTracker != null) {
            velocityTracker.computeCurrentVelocity(1000);
            velocity = (int) velocityTracker.getXVelocity();
            if (this.velocityTracker != null) {
                this.velocityTracker.recycle();
                this.velocityTracker = null;
            }
        }
        scroller.abortAnimation();
        final int startX = (int) scrollX;
        // Velocity is in px/s. Above 600 it goes fully open, below -600 it goes closed, otherwise
        // to the nearer end; e.g. width 1080 and scrollX 700 with small velocity gives 1080.
        final int targetX = (velocity > 600 ? viewWidth : (velocity < -600 ? 0 : (Math.abs(scrollX % viewWidth) < viewWidth / 2 ? 0 : viewWidth)));
        scroller.startScroll(startX, 0, targetX, 0, scrollDuration);
        scroller.setFinalX(targetX);
        postInvalidate();
    }

    private void settleAfterDrag(MotionEvent event) {
        if (downX > edgeSize) {
            return;
        }
        // scrollX is not updated during moves, so the whole drag is added once here, at release.
        scrollX = scrollX + event.getX() - downX;
        settleScroll();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroller.computeScrollOffset()) {
            scrollX = scroller.getCurrX();
            if (scrollX == scroller.getFinalX()) {
                if (scrollX == viewWidth) {}

            }
            scrollTo((int) (-scrollX), 0);
            postInvalidate();
        }
    }

    public Scroller getScroller() {
        return scroller;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Once an edge drag has started, every later move is taken without rechecking.
        if (action == MotionEvent.ACTION_MOVE && dragging != 0 && downX < edgeSize) {
            return true;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        float x = event.getX();
        float y = event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                downX = x;
                downY = y;
                // A down during a running settle counts as dragging, so the gesture is captured at
                // once.
                dragging = scroller.isFinished() ? 0 : 1;
                dragState = 0;
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                dragging = 0;
                // The tracker is released before settling, so settleScroll sees no velocity here
                // and uses the half-width rule.
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                settleAfterDrag(event);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int disX = (int) Math.abs(downX - x);
                int disY = (int) Math.abs(downY - y);
                // Moves under 3dp on both axes are not yet judged.
                if ((disX == 0 && disY == 0) || (disX < DisplayUtil.dpToPx(3.0F) && disY < DisplayUtil.dpToPx(3.0F))) {
                    return super.onInterceptTouchEvent(event);
                }
                // A move that is more vertical than horizontal locks the gesture as vertical for
                // its rest.
                if (disX < disY || dragState == 1) {
                    if (dragState == 0) {
                        dragState = 1;
                    }
                    break;
                }
                if (dragging == 0) {
                    dragging = 1;
                }
            }
        }
        if (downX > edgeSize) {
            return super.onInterceptTouchEvent(event);
        }
        return dragging != 0 ? true : false;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getWidth();
        if (edgeSize == 0) {
            edgeSize = 50;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While the settle animation runs, every event is swallowed.
        if (scroller.computeScrollOffset()) {
            return true;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        boolean flag = true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = event.getX();
                break;
            }
            case MotionEvent.ACTION_UP: {
                settleAfterDrag(event);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (downX < edgeSize) {
                    // Follows the finger from the settled offset, clamped so content only moves
                    // right; e.g. scrollX 0 and a 300px move give scrollTo(-300).
                    targetScrollX = (-(int) (scrollX + event.getX() - downX));
                    if (targetScrollX > 0) {
                        targetScrollX = 0;
                    }
                    scrollTo(targetScrollX, 0);
                }
                break;
            }
        }
        if ((downX > edgeSize)) {
            flag = super.onTouchEvent(event);
        }
        return flag;
    }
}
