/*
 * Gives the home pages a shared base that keeps its Context and offers bulk show and hide helpers
 * for child views.
 */
package com.ixverix.read.tabview;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Base of the home screen's pages: a RelativeLayout that keeps its context; each page inflates
 * its own layout (getLayoutId) into itself.
 */
public abstract class AbsRelativeLayout extends RelativeLayout {
    protected Context context;

    public AbsRelativeLayout(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Nothing in this base calls it; each subclass uses it when inflating itself.
     */
    public abstract int getLayoutId();

    /** Hides the given views; null entries are skipped. */
    public void setViewsGone(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Mirror of setViewsGone, likewise skipping null entries.
     */
    public void setViewsVisible(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }
}
