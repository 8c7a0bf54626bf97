/*
 * A RelativeLayout whose shorter constructors chain to the three-argument one with style 0, and
 * whose touch handling returns whatever RelativeLayout's own handling returns.
 */
package com.peltario.txtreader.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class ExtraViewLayout extends RelativeLayout {

    public ExtraViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ExtraViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ExtraViewLayout(Context context) {
        this(context,null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
