/*
 * Draws a dimmed overlay with a soft, clear circle over targetRect, and starts invisible with
 * clicks going to a ReadServiceGuideClickListener. setShadowView registers a GuideLayoutListener
 * on another view's layout pass, getViewRect turns a view into a screen-coordinate Rect, and
 * onDraw paints the overlay around targetRect.
 */
package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.R;

public class ReadServiceGuideView extends View {
    private RadialGradient gradient;
    private Paint paint;
    /**
     * Package-private; onDraw draws nothing while it is null.
     */
    Rect targetRect;

    public ReadServiceGuideView(Context cxt) {
        super(cxt);
        initView();
    }

    public ReadServiceGuideView(Context cxt, AttributeSet attrs) {
        super(cxt, attrs);
        initView();
    }

    public ReadServiceGuideView(Context cxt, AttributeSet attrs, int defStyle) {
        super(cxt, attrs, defStyle);
        initView();
    }

    private void initView() {
        // The view is drawn into its own software layer, so the DST_ATOP circle in onDraw blends
        // only with the overlay this view has just drawn.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        this.paint = new Paint();
        new Paint();
        new Paint();
        this.paint.setAntiAlias(true);

        setVisibility(View.INVISIBLE);
        setOnClickListener(new ReadServiceGuideClickListener(this));
    }

    // Dims the whole view and cuts a soft-edged circle around the target rect
    @Override
    protected void onDraw(Canvas canvas) {
        Rect r = this.targetRect;
        try {
            if (r != null) {
                float radius = AdvertHelper.dp2px(45.0F);
                int[] colors = {getResources().getColor(R.color.transparent), getResources().getColor(R.color.black_80)};
                // The gradient runs from transparent at the centre to black_80 at the 45 dp
                // radius, and CLAMP keeps black_80 beyond that.
                this.gradient = new RadialGradient(this.targetRect.centerX(), this.targetRect.centerY(), radius, colors, null, Shader.TileMode.CLAMP);
                this.paint.setShader(this.gradient);

                Paint shadowPaint = new Paint();
                shadowPaint.setColor(getResources().getColor(R.color.black_80));
                float f1 = 0.0F;
                float f2 = 0.0F;
                float right = canvas.getWidth();
                float f4 = canvas.getHeight();
                canvas.drawRect(f1, f2, right, f4, shadowPaint);

                // With DST_ATOP the result takes the circle's alpha over the dark fill. That alpha
                // is 0 at the centre, which cuts the overlay clear, and equals black_80's alpha at
                // the radius, which matches the dim around it. Pixels outside the circle keep the
                // fill.
                PorterDuffXfermode mode = new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP);
                this.paint.setXfermode(mode);
                float f5 = this.targetRect.centerX();
                float f6 = this.targetRect.centerY();
                canvas.drawCircle(f5, f6, radius, this.paint);
            }
        } catch (Exception localException) {
        }
    }

    public void setShadowView(View view) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new GuideLayoutListener(this, view));
    }

    public static Rect getViewRect(View view) {
        // Returns null for a null view. Otherwise left and top come from getLocationOnScreen and
        // right and bottom add the measured size, so location (100, 200) with a measured 50x30
        // gives Rect(100, 200, 150, 230).
        Rect rect = null;
        if (view != null) {
            int[] viewLocation = new int[2];
            view.getLocationOnScreen(viewLocation);
            int left = viewLocation[0];
            int top = viewLocation[1];
            int view_w = view.getMeasuredWidth();
            int right = view_w + viewLocation[0];
            int h = view.getMeasuredHeight();
            int bottom = h + viewLocation[1];
            rect = new Rect(left, top, right, bottom);
        }
        return rect;
    }
}
