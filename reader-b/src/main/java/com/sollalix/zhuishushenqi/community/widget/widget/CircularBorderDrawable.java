/*
 * Drawable that strokes an oval inside its bounds, inset by half the border width so the whole
 * ring stays in view. Alpha and colour filter go to the one paint and trigger a redraw.
 */
package com.sollalix.zhuishushenqi.community.widget.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A circular ring drawn inside the drawable's bounds, in one colour and width.
 */
class CircularBorderDrawable extends Drawable {

    /**
     * The fields are package-private, so other classes in this package may set the paint and width
     * directly.
     */
    final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Rect mRect = new Rect();
    final RectF mRectF = new RectF();
    float mBorderWidth;

    CircularBorderDrawable() {
        mPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void draw(Canvas canvas) {
        copyBounds(mRect);
        mRectF.set(mRect);
        // A stroke is centred on its path, so half the width is inset. With 100×100 bounds and
        // width 4 the oval spans 2 to 98 and the line reaches 0 to 100.
        float inset = mBorderWidth / 2f;
        mRectF.inset(inset, inset);
        canvas.drawOval(mRectF, mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // A zero border width reports TRANSPARENT, since nothing is drawn.
        return mBorderWidth > 0 ? PixelFormat.TRANSLUCENT : PixelFormat.TRANSPARENT;
    }
}
