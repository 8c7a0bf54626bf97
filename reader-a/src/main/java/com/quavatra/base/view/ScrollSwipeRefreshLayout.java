/*
 * SwipeRefreshLayout that decides whether the pull to refresh may start from a child set through
 * setViewGroup. canChildScrollUp reports true only when that child's scrollY exceeds 0.
 */
package com.quavatra.base.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * 可设置滚动子控件的下拉刷新布局
 */
public class ScrollSwipeRefreshLayout extends SwipeRefreshLayout {

	private ViewGroup scrollableChild;

	public ScrollSwipeRefreshLayout(Context context) {
		super(context);
	}

	public ScrollSwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean canChildScrollUp() {
		// With no child set, this always returns false, so refresh can always start.
		if (scrollableChild != null) {
			System.out.println("scrollY = " + scrollableChild.getScrollY());
			if (scrollableChild.getScrollY() > 0)
				return true;
		}
		return false;
	}

	public void setViewGroup(ViewGroup child) {
		this.scrollableChild = child;
	}

	public ViewGroup getViewGroup() {
		return this.scrollableChild;
	}
}
