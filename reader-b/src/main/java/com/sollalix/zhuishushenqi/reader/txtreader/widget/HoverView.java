/*
 * Wraps an inflated hover layout with a count badge, and shows a capped topic count in that badge
 * or hides it.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.R;

public class HoverView extends FrameLayout {
	public TextView countView;

	public FrameLayout hoverLayout;

	public HoverView(@NonNull Context context) {
		super(context);
		this.init(context);
	}

	public HoverView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		this.init(context);
	}

	public HoverView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.init(context);
	}

	private void init(Context context) {
		// Inflated with no parent and then added, so it gets FrameLayout's default params.
		View rootView = View.inflate(context, R.layout.view_hover, null);
		this.countView = (TextView) rootView.findViewById(R.id.hover_count_view);
		this.hoverLayout = (FrameLayout) rootView.findViewById(R.id.hover_layout);
		this.addView(rootView);
	}

	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	/**
	 * Counts above 999 are capped, so 1500 shows 999+ and 42 shows 42; zero or a negative count
	 * hides the badge instead of showing 0.
	 */
	public void setTopicNumber(int topicNumber) {
		if (topicNumber > 0) {
			this.countView.setVisibility(VISIBLE);
			if (topicNumber > 999) {
				this.countView.setText("999+");
			} else {
				this.countView.setText(String.valueOf(topicNumber));
			}
		} else {
			this.countView.setVisibility(GONE);
		}
	}
}
