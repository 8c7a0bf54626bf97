/*
 * A vertical LinearLayout built in code from two children: a FrameLayout that subclasses fill
 * through getContentLayout, and a grey line below it. The constructor adds both, so any child
 * added to this layout later goes after the divider.
 */
package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * A clickable section row: the subclass inflates its content into getContentLayout(), and a thin
 * divider line runs below it (TopicSectionItem, the "invite friends" row of the mine tab).
 */
public class DividerSection extends LinearLayout {
	private final FrameLayout contentLayout;

	public DividerSection(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setClickable(true);
		contentLayout = new FrameLayout(context);
		addView(contentLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		View divider = new View(context);
		divider.setBackgroundColor(Color.parseColor("#e5e5e5"));
		// Half a dp, rounded down but never less than 1px: a density of 1.5 gives 0.75, which
		// becomes 1; a density of 4 gives 2.
		int height = Math.max(1, (int) (context.getResources().getDisplayMetrics().density * 0.5f));
		addView(divider, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
	}

	public ViewGroup getContentLayout() {
		return contentLayout;
	}
}
