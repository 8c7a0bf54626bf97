/*
 * Shows the auto-reading control panel over the reader and routes its three buttons. Faster and
 * slower each change the scroll speed through the host activity's reader helper, resume auto
 * reading through the ReaderViewManager, relabel the current speed from ReaderSettingController
 * and notify AdvertHelper. Exit stops auto scrolling and posts an exit task. The view must be
 * created in a ReaderNewActivity, and setViewManager must run before any speed button is tapped,
 * because both speed paths use the manager.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewActivity;
import com.sollalix.zhuishushenqi.reader.txtreader.callback.ReaderSettingController;
import com.peltario.txtreader.lib.reader.ReaderViewManager;

public class AutoReaderView extends RelativeLayout implements View.OnClickListener {

	private TextView currSpeedView;

	ReaderViewManager readerViewManager;

	private TextView exitAutoView;
	private ReaderNewActivity activity;

	private TextView speedUpView;

	private TextView shiftDownView;

	public AutoReaderView(Context context) {
		super(context, null);
		this.init(context);
	}

	public AutoReaderView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		this.init(context);
	}

	public AutoReaderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.init(context);
	}

	/**
	 * Builds the panel from the parent's context and attaches it filling the parent both ways, so
	 * that context must be a ReaderNewActivity for the cast in init.
	 */
	public static AutoReaderView create(ViewGroup parent) {
		AutoReaderView view = new AutoReaderView(parent.getContext());
		parent.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		return view;
	}

	public final AutoReaderView setViewManager(ReaderViewManager viewManager) {
		this.readerViewManager = viewManager;
		return this;
	}

	/**
	 * Defers the exit through a Handler bound to the calling thread's Looper, so it must be called
	 * on a thread that has one; the posted task receives this view.
	 */
	public final void exitAutoReader() {
		Handler handler = new Handler();
		handler.post(new AutoReaderExitRunnable(this));
	}

	private void init(Context context) {
		// Any context that is not a ReaderNewActivity fails here with ClassCastException.
		this.activity = (ReaderNewActivity) context;
		LayoutInflater.from(getContext()).inflate(R.layout.auto_reader_menu_layout, this);
		this.speedUpView = (TextView) this.findViewById(R.id.speedup);
		this.shiftDownView = (TextView) this.findViewById(R.id.shiftdown);
		this.currSpeedView = (TextView) this.findViewById(R.id.currspeed);
		this.exitAutoView = (TextView) this.findViewById(R.id.exitauto);
		this.currSpeedView.setText("翻页速度 " + ReaderSettingController.getSpeedLevel());
		this.speedUpView.setOnClickListener(this);
		this.shiftDownView.setOnClickListener(this);
		this.exitAutoView.setOnClickListener(this);
		// Taps on the panel outside the three buttons go to this separate listener instead of
		// onClick.
		this.setOnClickListener(new AutoReaderClickListener(this));
		this.activity.readerHelper.refreshStatusBarPadding();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.speedup) {
			this.activity.readerHelper.increaseScrollSpeed();
			this.readerViewManager.continueAutoReader();
			// Read after the speed change and the resume, so the label shows the new level.
			this.currSpeedView.setText("翻页速度:" + ReaderSettingController.getSpeedLevel());
			AdvertHelper.onAutoReadSpeedChanged(this.activity);
		} else if (id == R.id.shiftdown) {
			this.activity.readerHelper.decreaseScrollSpeed();
			this.readerViewManager.continueAutoReader();
			this.currSpeedView.setText("翻页速度:" + ReaderSettingController.getSpeedLevel());
			AdvertHelper.onAutoReadSpeedChanged(this.activity);
		} else if (id == R.id.exitauto) {
			this.activity.readerHelper.exitAutoScroll();
			this.exitAutoReader();
		}
	}
}
