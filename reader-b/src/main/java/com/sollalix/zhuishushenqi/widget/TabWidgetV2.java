/*
 * Replaces one tab's background by resource id, reaching the tab through TabWidget's own child tab
 * view.
 */
package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabWidget;

/** A TabWidget whose tabs can each be given their own state drawable (e.g. a marked tab). */
public class TabWidgetV2 extends TabWidget {
    public TabWidgetV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the tab at index with the drawable resId as its background; an unknown index is ignored. */
    public void setTabState(int tab, int resId) {
        // With three tabs, index 3 or -1 returns here before getChildTabViewAt is asked for it.
        if (tab < 0 || tab >= getTabCount()) {
            return;
        }
        View tabView = getChildTabViewAt(tab);
        if (tabView != null) {
            // A resId of 0 removes the tab's background.
            tabView.setBackgroundResource(resId);
        }
    }
}
