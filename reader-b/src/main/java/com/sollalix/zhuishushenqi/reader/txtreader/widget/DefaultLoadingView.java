/*
 * Switches one inflated layout between a loading spinner, an empty state and an error state with a
 * reset button, keeping at most one of the three visible. Only instances made through create carry
 * a ResetListener. Views built by the public constructors, such as from XML, leave it null, so
 * their reset button does nothing.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.R;

public class DefaultLoadingView extends FrameLayout implements View.OnClickListener {
	private Context context;

	private LinearLayout emptyView;

	private LinearLayout errorView;

	private ProgressBar loadingView;

	private ResetListener listener;

	private TextView discussText;

	private TextView resetButton;

	public DefaultLoadingView(@NonNull Context context) {
		super(context);
		this.init(context);
	}

	private DefaultLoadingView(Context context, ResetListener listener) {
		super(context);
		this.listener = listener;
		this.init(context);
	}

	public DefaultLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		this.init(context);
	}

	public DefaultLoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.init(context);
	}

	private void init(Context context) {
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.chapter_view_loading_layout, this);
		this.loadingView = (ProgressBar) this.findViewById(R.id.loading_view);
		this.emptyView = (LinearLayout) this.findViewById(R.id.empty_view);
		this.errorView = (LinearLayout) this.findViewById(R.id.error_view);
		this.resetButton = (TextView) this.findViewById(R.id.reset_load);
		this.resetButton.setOnClickListener(this);
		this.discussText = (TextView) this.findViewById(R.id.tx_discuss);
		findViewById(R.id.empty_img);
	}

	/**
	 * Adds the view with the parent's default layout params and returns it for later state calls.
	 */
	public static DefaultLoadingView create(ViewGroup parent, ResetListener listener) {
		DefaultLoadingView view = new DefaultLoadingView(parent.getContext(), listener);
		parent.addView(view);
		return view;
	}

	/**
	 * True shows only the spinner; false hides all three, leaving nothing of this view shown.
	 */
	public final void setLoading(boolean reset) {
		if (reset) {
			this.loadingView.setVisibility(View.VISIBLE);
			this.emptyView.setVisibility(View.GONE);
			this.errorView.setVisibility(View.GONE);
		} else {
			this.loadingView.setVisibility(View.GONE);
			this.emptyView.setVisibility(View.GONE);
			this.errorView.setVisibility(View.GONE);
		}
	}

	public final void showEmpty() {
		this.loadingView.setVisibility(View.GONE);
		this.emptyView.setVisibility(View.VISIBLE);
		this.errorView.setVisibility(View.GONE);
	}

	public final void showError() {
		this.loadingView.setVisibility(View.GONE);
		this.emptyView.setVisibility(View.GONE);
		this.errorView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		// Ignores clicks from other views and does nothing when no listener was supplied.
		if ((v.getId() == R.id.reset_load) && (null != this.listener)) {
			this.listener.onReset();
		}

	}

	/**
	 * Takes a color resource id, not a packed color value, and applies it to both the message text
	 * and the reset button.
	 */
	public void setAttrColor(int color) {
		this.discussText.setTextColor(this.context.getResources().getColor(color));
		this.resetButton.setTextColor(this.context.getResources().getColor(color));
	}

	public interface ResetListener {
		void onReset();
	}
}
