/*
 * A Button that wraps every background drawable in a new PressableDrawable before the superclass
 * stores it.
 */
package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

public class SAutoBgButton extends Button {
    public SAutoBgButton(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
    }

    public SAutoBgButton(Context paramContext) {
        super(paramContext);
    }

    public SAutoBgButton(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    @Override
    public void setBackgroundDrawable(Drawable drawable) {
        // A fresh wrapper is made on each call, and a null drawable is passed into it as is.
        super.setBackgroundDrawable(new PressableDrawable(drawable));
    }
}
