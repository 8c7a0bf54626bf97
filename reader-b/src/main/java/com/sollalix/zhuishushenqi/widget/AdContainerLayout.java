/*
 * A plain FrameLayout with only the inflation constructor; it gives advert layouts their own type
 * name and adds no behaviour.
 */
package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The frame that a third-party advert SDK draws its splash or banner view into. */
public class AdContainerLayout extends FrameLayout {
    public AdContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
