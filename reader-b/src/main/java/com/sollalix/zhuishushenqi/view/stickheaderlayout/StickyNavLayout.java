/*
 * Lays its children out vertically and lets a vertical drag scroll the whole layout, folding the
 * first child (the header) up to scrollRange and back down to 0. onInterceptTouchEvent decides
 * when a move belongs to the layout rather than to a child. From then on, onTouchEvent turns each
 * move into scrollBy, and the overridden scrollTo clamps every scroll to the range. While
 * scrollRange is 0 the layout cannot scroll at all.
 */
package com.sollalix.zhuishushenqi.view.stickheaderlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A vertical layout whose first child is a header: dragging up scrolls the whole layout until only
 * topHeight of the header is left (scrollRange), dragging down brings the header back.
 */
public class StickyNavLayout extends LinearLayout {
    View header;
    int scrollRange;
    int topHeight;
    /** Whether the layout starts scrolled to the end of its range (header folded). */
    boolean needsScroll;
    private final int touchSlop;
    private float lastY;
    private boolean dragging;

    public StickyNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The minimum move, in pixels and taken from the system, before a move counts as a drag;
        // smaller finger jitter is left to the children.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            header = getChildAt(0);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (header != null) {
            // Posted rather than run at once, so it runs on a later pass of the message queue with
            // the header's layout params.
            post(new NavLayoutHeightUpdater(this, header.getLayoutParams()));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Each gesture starts undecided, so a previous drag never carries over.
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                // Take the drag while the header can still fold (up) or unfold (down).
                if (Math.abs(dy) > touchSlop && ((dy < 0 && getScrollY() < scrollRange) || (dy > 0 && getScrollY() > 0))) {
                    dragging = true;
                    // lastY is reset when the drag is taken, so the first scroll starts here and
                    // does not jump by the slop distance. For example, with a slop of 16,
                    // scrollRange 300 and scrollY 0, a 20px move up is taken; a move down at
                    // scrollY 0 is not, and the child keeps it.
                    lastY = event.getY();
                }
                break;
            default:
                break;
        }
        // Once this is true, the rest of the gesture goes to onTouchEvent until UP or CANCEL
        // clears it there.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up makes lastY greater than y, so the scroll is positive and the
                // header folds.
                scrollBy(0, (int) (lastY - event.getY()));
                lastY = event.getY();
                return true;
            default:
                // UP, CANCEL and any other action end the drag and go to the base class.
                dragging = false;
                return super.onTouchEvent(event);
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        // Clamps to the range 0 to scrollRange, and View.scrollBy goes through scrollTo, so drags
        // are clamped too. For example, with a range of 300 and scrollY 280, a 50px drag up asks
        // for 330 but stops at 300; any negative request stops at 0.
        super.scrollTo(x, Math.max(0, Math.min(y, scrollRange)));
    }
}
