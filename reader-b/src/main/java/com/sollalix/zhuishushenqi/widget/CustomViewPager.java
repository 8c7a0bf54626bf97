/*
 * Caps the height measure spec passed to ViewPager whenever a maximum is set; setMaxHeight
 * requests a new layout so the cap takes effect.
 */
package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/** A ViewPager that is never taller than a set maximum height (0: no maximum). */
public class CustomViewPager extends ViewPager {
    private int maxHeight;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight > 0) {
            int size = MeasureSpec.getSize(heightMeasureSpec);
            int mode = MeasureSpec.getMode(heightMeasureSpec);
            // With a maximum of 400: EXACTLY 600 becomes EXACTLY 400, AT_MOST 600 becomes AT_MOST
            // 400, UNSPECIFIED becomes AT_MOST 400, and EXACTLY 300 is kept unchanged.
            if (mode == MeasureSpec.UNSPECIFIED || size > maxHeight) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight,
                        mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
