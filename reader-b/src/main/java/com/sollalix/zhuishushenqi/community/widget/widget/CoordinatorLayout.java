/*
 * The support CoordinatorLayout under this package. Its three constructors mirror the base ones,
 * so both inflation from XML (two arguments) and creation in code work.
 */
package com.sollalix.zhuishushenqi.community.widget.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The program's coordinator layout: the support library's, under the name the mine page uses.
 */
public class CoordinatorLayout extends android.support.design.widget.CoordinatorLayout {

    public CoordinatorLayout(Context context) {
        super(context);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
