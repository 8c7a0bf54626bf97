/*
 * Draws five star outlines with the unlit paint, then fills each with the lit paint clipped to its
 * share of starMark, so fractions show as partly filled stars. setStarMark is the only place the
 * mark is clamped and rounded, and both callers and touches go through it; a touch maps its x
 * position across the width to 0..5.
 */
package com.sollalix.zhuishushenqi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five stars showing a mark of 0..5; with integer marks only whole stars are drawn and a touch
 * sets the mark (the book list rating dialog reads it back with getStarMark).
 */
public class StarBar extends View {
    private static final int COUNT = 5;
    private final Paint on = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint off = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Always within 0..5, because only setStarMark assigns it.
     */
    private float starMark;
    /**
     * When true, marks are rounded up and touches set the mark even if the view is not clickable.
     */
    private boolean integerMark;

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        on.setColor(Color.parseColor("#F5A623"));
        off.setColor(Color.parseColor("#DDDDDD"));
    }

    public void setIntegerMark(boolean integerMark) {
        this.integerMark = integerMark;
        invalidate();
    }

    public void setStarMark(float mark) {
        // 7 gives 5 and -1 gives 0; with integer marks 2.3 becomes 3, while 0 stays 0.
        float clamped = Math.max(0f, Math.min(COUNT, mark));
        starMark = integerMark ? (float) Math.ceil(clamped) : clamped;
        invalidate();
    }

    public float getStarMark() {
        return starMark;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A bar that is not clickable and uses fractional marks only displays the mark.
        if (!isClickable() && !integerMark) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            // Width 500 and x 230 give 2.3, or 3 with integer marks; a zero width gives 0, and
            // touches past either edge are clamped.
            setStarMark(getWidth() == 0 ? 0 : event.getX() * COUNT / getWidth());
        }
        // Every event is consumed so the rest of the gesture keeps coming here.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each star's cell is square: the height, or a fifth of the width when that is smaller.
        float size = Math.min(getHeight(), getWidth() / (float) COUNT);
        for (int i = 0; i < COUNT; i++) {
            Path star = star(i * size + size / 2, size / 2, size / 2);
            canvas.drawPath(star, off);
            // The share of star i to fill: a mark of 2.3 gives 1, 1, 0.3, 0, 0.
            float fill = Math.max(0f, Math.min(1f, starMark - i));
            if (fill > 0) {
                canvas.save();
                // The clip starts at the cell's left edge, so a partial star fills from the left.
                canvas.clipRect(i * size, 0, i * size + size * fill, size);
                canvas.drawPath(star, on);
                canvas.restore();
            }
        }
    }

    private static Path star(float cx, float cy, float r) {
        Path path = new Path();
        for (int k = 0; k < 10; k++) {
            // Ten points 36 degrees apart, starting at the top point and alternating between the
            // outer radius and 0.4 of it; y is subtracted because screen y grows downwards.
            double angle = Math.PI / 2 + k * Math.PI / 5;
            float radius = k % 2 == 0 ? r : r * 0.4f;
            float x = cx + (float) (radius * Math.cos(angle));
            float y = cy - (float) (radius * Math.sin(angle));
            if (k == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        return path;
    }
}
