/*
 * Is a SwipeRefreshLayout with its own listener type, which adds nothing beyond the inherited
 * refresh callback.
 */
package com.sollalix.zhuishushenqi.ui.refreshlist;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * A swipe-to-refresh container for a scrolling child (a web page or a list).
 */
public class RecyclerRefreshLayout extends SwipeRefreshLayout {

    public interface OnRefreshListener extends SwipeRefreshLayout.OnRefreshListener {
    }

    public RecyclerRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This overload takes only the nested type; the inherited setter for the plain listener stays
     * usable.
     */
    public void setOnRefreshListener(OnRefreshListener listener) {
        super.setOnRefreshListener(listener);
    }
}
