/*
 * A ListView that always measures its height in AT_MOST mode with a huge limit, whatever height
 * its parent offers, while keeping the parent's width spec.
 */
package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class ScrollListView extends ListView
{
    public ScrollListView(Context paramContext)
    {
        super(paramContext);
    }

    public ScrollListView(Context paramContext, AttributeSet paramAttributeSet)
    {
        super(paramContext, paramAttributeSet);
    }

    public ScrollListView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
    {
        super(paramContext, paramAttributeSet, paramInt);
    }

    // Measures with the largest possible height so that all items are laid out
    @Override
    protected void onMeasure(int paramInt1, int paramInt2) {
        // MeasureSpec keeps the mode in the top two bits, so the size must fit in 30 bits.
        // Integer.MAX_VALUE >> 2 is 536870911, the largest size that fits.
        super.onMeasure(paramInt1, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    }
}
