/*
 * A spotlight overlay that darkens everything except a soft circular hole centred on a target
 * rectangle. It starts invisible with its own click listener. setShadowView hooks a global layout
 * listener onto the target view. shadowRect has package access and is set from outside this class;
 * until it is non-null, onDraw draws nothing. getViewRect turns a view into a screen rectangle
 * from its location and measured size.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.widget;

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
import android.view.ViewTreeObserver;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.R;

public class ReadServiceGuideView extends View {
    Rect shadowRect;

    private Paint paint;
    private RadialGradient gradient;

    public ReadServiceGuideView(Context context) {
        super(context);
        initPaint();
    }

    public ReadServiceGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public ReadServiceGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        // The xfermode circle below composites against what this view has already drawn, so this
        // view renders in its own software layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null); //关闭硬件加速
        paint = new Paint(); //画圆形渐变的画笔
        paint.setAntiAlias(true);
        setVisibility(INVISIBLE);
        setOnClickListener(new ReadServiceGuideClickListener(this));

    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect rect = shadowRect;
        try {
            if ( rect!= null) {
                // The radius is 45dp in pixels. The gradient runs from transparent at the centre
                // to black_80 at the radius, and CLAMP holds black_80 beyond it.
                float radius = AdvertHelper.dpToPx(45.0F);
                gradient = new RadialGradient(shadowRect.centerX(),
                        shadowRect.centerY(),
                        radius,
                        new int[]{getResources().getColor(R.color.transparent), getResources().getColor(R.color.black_80)},
                        null,
                        Shader.TileMode.CLAMP);

                //画圆形渐变
                paint.setShader(gradient);
                //画整个背景半透明
                Paint paint1 = new Paint();
                paint1.setColor(getResources().getColor(R.color.black_80));
                canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), paint1);
                //将背景和原背景颜色中和，也就是形成圆形挖空的效果了
                this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
                canvas.drawCircle(shadowRect.centerX(),
                        shadowRect.centerY(),
                        radius,
                        paint);
            }
        } catch (Exception e) {

        }
    }

    public void setShadowView(View statusView) {
        ViewTreeObserver vto = statusView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ReadServiceGuideLayoutListener(this,statusView));
    }

    /**
     * Returns null for a null view. It uses measured sizes, so it only gives a real size after
     * layout, and its coordinates are relative to the screen, not to any parent.
     */
    public static Rect getViewRect(View view) {
        if (view == null) return null;
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        int left = location[0];
        int top = location[1];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();
        return new Rect(left, top, right, bottom);
    }
}
