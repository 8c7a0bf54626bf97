/*
 * Draws a stroked ring and a red arc whose sweep follows progress against max. Each setter stores
 * a checked value and invalidates, and onDraw recomputes the oval from size and padding on every
 * frame.
 */
package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A progress ring: a light full circle with an arc from the top, clockwise, covering
 * progress / max of it.
 */
public class ProgressView extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float max = 100f;
    private float progress;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 3 * context.getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(0x33000000);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(0xFFE64646);
    }

    public void setMax(float max) {
        // A max of zero or less falls back to 100, which keeps the division in onDraw defined.
        this.max = max > 0 ? max : 100f;
        invalidate();
    }

    public void setProgress(float progress) {
        // Clamped against the max current at the call, so set max first: a later, larger max does
        // not restore a value cut earlier.
        this.progress = Math.max(0f, Math.min(max, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = trackPaint.getStrokeWidth() / 2;
        // Insetting by half the stroke keeps the whole stroke inside the view; a non-square view
        // draws an oval.
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        // Starts at 12 o'clock; progress 25 of 100 sweeps 90 degrees and ends at 3 o'clock.
        canvas.drawArc(oval, -90, 360 * progress / max, false, progressPaint);
    }
}
