/*
 * Draws a TextView's normal content onto a canvas rotated about the view's centre.
 */
package com.sollalix.zhuishushenqi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

/** The corner label of a charge plan: its text drawn turned 45 degrees clockwise about the centre. */
public class RotateTextView extends TextView {
    private static final float DEGREES = 45f;

    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Save and restore keep the rotation from affecting anything drawn on this canvas
        // afterwards.
        canvas.save();
        // With the pivot at the centre, the text turns in place; the view's measured size is not
        // changed.
        canvas.rotate(DEGREES, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        canvas.restore();
    }
}
