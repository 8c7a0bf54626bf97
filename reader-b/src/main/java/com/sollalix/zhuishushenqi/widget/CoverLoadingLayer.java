/*
 * A view that draws a translucent black rectangle from its top edge downward, sized by progress,
 * over whatever lies beneath it.
 */
package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A layer over a shelf cover that shows a book's download progress: the part still to load is
 * shaded from the top. Hidden while nothing loads.
 */
public class CoverLoadingLayer extends View {
    private final Paint shade = new Paint();
    /**
     * -1 draws nothing, values 0 to 99 shade, and 100 or more draws nothing.
     */
    private int progress = -1;

    public CoverLoadingLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        shade.setColor(Color.argb(0x99, 0, 0, 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress >= 0 && progress < 100) {
            // The shaded height is the share not yet loaded: a height of 200 and progress of 25
            // give 150.
            canvas.drawRect(0, 0, getWidth(), getHeight() * (100 - progress) / 100f, shade);
        }
    }
}
