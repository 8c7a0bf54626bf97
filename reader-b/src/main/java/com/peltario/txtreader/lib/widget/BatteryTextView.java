/*
 * Draws a battery gauge instead of text: onDraw paints the background drawable and then a filled
 * bar in the current text colour. The bar's width follows the level set through setBatteryLevel.
 */
package com.peltario.txtreader.lib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class BatteryTextView extends TextView {

    private int batteryLevel;

    public BatteryTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BatteryTextView(Context context) {
        this(context,null);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    public void setBatteryLevel(int level){
        this.batteryLevel = level;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        Drawable drawable = getBackground();
        if (drawable != null) {
            drawable.draw(canvas);
        }
        int width = getWidth();
        int height = getHeight();
        Rect rect = new Rect(0,0,width,height);
        // Scales the view width minus 14 pixels by the level out of 100, truncating. A 54 pixel
        // view at level 50 gives 20, so the bar runs from x 4 to 24, inset 4 pixels at top and
        // bottom.
        int realWidth = batteryLevel * (rect.right-rect.left - 14) / 100;
        canvas.drawRect(rect.left+4, rect.top+4,rect.left+4+realWidth,rect.bottom -4, paint);
    }


}
