/*
 * Wraps the support AppBarLayout so offset listeners receive this subclass rather than the base
 * type.
 */
package com.sollalix.zhuishushenqi.community.widget.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The program's app bar: the support library's, reporting offset changes to listeners that take
 * this type.
 */
public class AppBarLayout extends android.support.design.widget.AppBarLayout {

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOnOffsetChangedListener(final OnOffsetChangedListener listener) {
        // Each call registers a new adapter with the base class. The adapter replaces the
        // base-typed argument with this instance.
        super.addOnOffsetChangedListener(new android.support.design.widget.AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(android.support.design.widget.AppBarLayout appBarLayout, int verticalOffset) {
                listener.onOffsetChanged(AppBarLayout.this, verticalOffset);
            }
        });
    }
}
