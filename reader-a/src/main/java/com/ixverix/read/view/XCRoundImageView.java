/*
 * An ImageView that draws its drawable as a filled circle. onMeasure forces a square the size of
 * the smaller measured side and stores half of it as radius. onDraw turns the drawable into a
 * bitmap, scales it so its shorter side spans the diameter, and paints a circle through a
 * BitmapShader. The shader is scaled only, never translated, so the bitmap's top-left region is
 * what fills the circle.
 */
package com.ixverix.read.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 自定义圆形ImageView
 */
public class XCRoundImageView extends ImageView {
    private Paint paint;
    /**
     * Set in onMeasure and read by onDraw; it stays 0 until the first measure.
     */
    private int radius;
    private float scale;

    public XCRoundImageView(Context context) {
        super(context);
    }

    public XCRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XCRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 将drawable转换成bitmap
    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            // A BitmapDrawable's bitmap is returned as is, at its own size.
            return ((BitmapDrawable) drawable).getBitmap();
        }

        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();

        // Drawables with no intrinsic size, such as colors, report -1; use the view size instead.
        if (intrinsicWidth <= 0) {
            intrinsicWidth = Math.max(getWidth(), 1);
        }
        if (intrinsicHeight <= 0) {
            intrinsicHeight = Math.max(getHeight(), 1);
        }
        Bitmap bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The draw filter adds anti-aliasing and bitmap filtering to whatever is drawn on this
        // canvas.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        // Bounds must be set before draw, or the drawable draws into whatever bounds it had
        // before.
        drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A new Paint, bitmap and shader are built on every draw.
        paint = new Paint();
        Drawable drawable = getDrawable();
        // 尚未设置图片时不绘制
        if (drawable == null) {
            return;
        }
        Bitmap mCompressedBitmap = drawableToBitmap(drawable);
        // 设置Shader
        BitmapShader shader = new BitmapShader(mCompressedBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // 拉伸bitmap，通过矩阵
        scale = radius * 2f / (Math.min(mCompressedBitmap.getHeight(), mCompressedBitmap.getWidth()));
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        // 画出圆
        canvas.drawCircle(radius, radius, radius, paint);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // For example, a 300×200 measurement becomes 200×200 with radius 100.
        int width = Math.min(getMeasuredWidth(), getMeasuredHeight());
        radius = width / 2;
        setMeasuredDimension(width, width);
    }
}
