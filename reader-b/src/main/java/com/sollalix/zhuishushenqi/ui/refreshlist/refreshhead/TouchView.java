/*
 * Draws one decoded bitmap scaled about its centre by an accumulated radius, inside a view
 * measured to exactly the bitmap's pixel size. setRadius adds half of each increment to the stored
 * radius and requests a redraw, and onDraw turns the radius into the scale factors.
 */
package com.sollalix.zhuishushenqi.ui.refreshlist.refreshhead;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.sollalix.zhuishushenqi.R;

/**
 * touch 下拉区域 自定义View
 */
public class TouchView extends View{

    private float radius;
    private Matrix matrix;
    private Bitmap bitmap;
    private float bitmapWidth;
    private float bitmapHeight;

    public TouchView(Context context) {
        this(context,null);
    }

    public TouchView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TouchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        matrix = new Matrix();
        bitmap= BitmapFactory.decodeResource(getResources(), R.drawable.c_1);
        bitmapWidth = bitmap.getWidth(); // 源图片宽度
        bitmapHeight = bitmap.getHeight(); // 源图片高度
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces the size measured by the parent with the bitmap size, whatever the measure
        // specs ask for.
        setMeasuredDimension((int) bitmapWidth,  (int)(bitmapHeight));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 根据缩放比率绘制图片
        float sx=(bitmapWidth+radius)*0.6f/bitmapWidth;
        // At radius 0 both factors are 0.6; with a bitmap 100 wide and radius 50, sx is 150 × 0.6
        // / 100 = 0.9.
        float sy=(bitmapHeight+radius)*0.6f/bitmapHeight;
        matrix.setScale(sx, sy,bitmapWidth/2,bitmapHeight/2);
        canvas.drawBitmap(bitmap,matrix, null);
        super.onDraw(canvas);
    }

    public void setRadius(float radius) {
        Log.i("TouchScalView",""+radius);
        // Increments accumulate at half weight, and negative ones shrink the image; increments of
        // 40 then 20 give radius 20 and then 30.
        this.radius=radius/2f+this.radius;
        invalidate();
    }
}
