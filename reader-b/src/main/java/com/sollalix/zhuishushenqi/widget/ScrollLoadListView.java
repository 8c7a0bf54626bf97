/*
 * A ListView that acts as its own scroll listener. It calls OnLastItemListener when scrolling
 * stops while the visible items are near the end of the list.
 */
package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

public class ScrollLoadListView extends ListView implements AbsListView.OnScrollListener {
    private ScrollLoadListView.OnLastItemListener lastItemListener;
    private boolean nearEnd;

    public ScrollLoadListView(Context paramContext) {
        super(paramContext);
        // This takes the list's single OnScrollListener slot, so a later setOnScrollListener call
        // would replace it.
        setOnScrollListener(this);
    }

    public ScrollLoadListView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        setOnScrollListener(this);
    }

    public ScrollLoadListView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        setOnScrollListener(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView paramAbsListView, int paramInt) {
        if (
                (this.lastItemListener != null) &&
                (this.nearEnd) &&
                (paramInt == 0)) {
            this.lastItemListener.onLastItem();
        }
    }

    @Override
    public void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3) {
        if (this.lastItemListener != null)
            this.nearEnd = ( (paramInt3 > 0) && (paramInt1 + paramInt2 >= paramInt3 - 1 - 5) );
    }

    public void setOnLastItemListener(ScrollLoadListView.OnLastItemListener onLastItemListener) {
        this.lastItemListener = onLastItemListener;
    }

    public abstract interface OnLastItemListener
    {
        public abstract void onLastItem();
    }
}
