/*
 * Hosts a hidden download-progress bar whose LocalBroadcastManager receiver listens for the app's
 * download action once register supplies the book id and name. It stops listening when the view
 * leaves the window. The receiver is built with this view, and the book fields and progress
 * widgets it may need are public.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.R;

public class CacheProgressBarView extends FrameLayout {
	private BroadcastReceiver downloadReceiver = new CacheProgressReceiver(this);

	public String bookId;

	public String bookName;

	private Context context;

	public RelativeLayout progressLayout;

	public TextView progressText;

	public CacheProgressBarView(@NonNull Context context) {
		super(context);
		this.init(context);
	}

	public CacheProgressBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		this.init(context);
	}

	public CacheProgressBarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.init(context);
	}

	private void init(Context context) {
		this.context = context;
		// Inflated without a parent, so the root's XML layout params are dropped and addView gives
		// it FrameLayout's defaults, which fill this view.
		View rootView = View.inflate(context, R.layout.view_progress_layout, null);
		this.progressLayout = (RelativeLayout) rootView.findViewById(R.id.reader_download_pro);
		this.progressText = (TextView) rootView.findViewById(R.id.reader_download_pro_current);
		this.addView(rootView);
		// Starts invisible but still takes its space in layout.
		this.setVisibility(INVISIBLE);
	}

	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Pairs with register on the same receiver instance; LocalBroadcastManager ignores the
		// call if register never ran.
		LocalBroadcastManager.getInstance(this.context).unregisterReceiver(this.downloadReceiver);
	}

	/**
	 * Stores the book identity before registering, so the fields are already set when the first
	 * broadcast arrives.
	 */
	public final void register(String bookId, String bookName) {
		this.bookId = bookId;
		this.bookName = bookName;
		LocalBroadcastManager.getInstance(this.context).registerReceiver(this.downloadReceiver,
				new IntentFilter("com.sollalix.zhuishushenqi.dlReceiver"));
	}
}
