/*
 * A FrameLayout that sends every background through a new PressableDrawable wrapper, in the same
 * way as SAutoBgButton.
 */
package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SAutoFrameLayout extends FrameLayout {
    public SAutoFrameLayout(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
    }

    public SAutoFrameLayout(Context paramContext) {
        super(paramContext);
    }

    public SAutoFrameLayout(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    @Override
    public void setBackgroundDrawable(Drawable drawable) {
        // Each call builds a new wrapper and does not reuse the earlier one, and null is wrapped
        // too.
        super.setBackgroundDrawable(new PressableDrawable(drawable));
    }
}
