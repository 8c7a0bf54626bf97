/*
 * Turns a SeekBar upright by swapping width and height when measuring and sizing and by rotating
 * the canvas, and handles touches itself along the vertical axis. Touches go through
 * setProgressFromUser, which detaches the listener during setProgress and then reports the change
 * itself once with fromUser true. isTouching follows the gesture from the first down or move until
 * up or cancel.
 */
package com.sollalix.zhuishushenqi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * A seek bar standing upright: 0 at the bottom, the maximum at the top. isTouching is true while
 * the user drags it, so listeners can tell a drag from a progress set by code.
 */
public class VerticalSeekBar extends SeekBar {
    /**
     * Public and writable; it is set on down or move and cleared on up or cancel.
     */
    public boolean isTouching;
    /**
     * Kept so that setProgressFromUser can reattach the listener after detaching it.
     */
    private OnSeekBarChangeListener listener;

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The base lays itself out for the swapped size, matching the rotated drawing.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // The base measures a horizontal bar from the swapped specs, and the result is swapped
        // back: the base sees 300 by 40, and the view reports 40 wide by 300 high.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Rotating by -90 and then shifting by the height maps the base's horizontal drawing onto
        // the upright view, with its start at the bottom.
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    /**
     * This override also covers calls from setProgressFromUser; the width and height it passes on
     * are swapped again in onSizeChanged before reaching the base.
     */
    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // The thumb is drawn rotated: lay it out again for the new value.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
        super.setOnSeekBarChangeListener(listener);
    }

    /** A move of the user's: the listener hears it once, as coming from the user. */
    private void setProgressFromUser(int progress) {
        int old = getProgress();
        // Detached so the base's own callback, which would report fromUser as false, does not fire
        // inside setProgress.
        super.setOnSeekBarChangeListener(null);
        setProgress(progress);
        super.setOnSeekBarChangeListener(listener);
        // Reported only on a real change, so several moves within one step produce a single call.
        if (listener != null && getProgress() != old) {
            listener.onProgressChanged(this, getProgress(), true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // A disabled bar consumes no touches and sends no callbacks.
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // onStartTrackingTouch fires once per gesture, on the first down or move.
                if (!isTouching && listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                isTouching = true;
                // At least 1, so a zero height cannot divide by zero.
                int height = Math.max(1, getHeight());
                // The top maps to max and the bottom to 0: max 100, height 200 and y 50 give 100 -
                // 25 = 75. Touches above or below the bar are clamped to max or 0.
                int progress = getMax() - (int) (getMax() * event.getY() / height);
                setProgressFromUser(Math.max(0, Math.min(getMax(), progress)));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isTouching = false;
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                break;
            default:
                break;
        }
        // Returning true for every action keeps the rest of the gesture coming to this view.
        return true;
    }
}
