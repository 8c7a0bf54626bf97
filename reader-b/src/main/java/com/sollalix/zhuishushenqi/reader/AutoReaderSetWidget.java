/*
 * Auto-reading settings panel: shows the page-turn speed saved under auto_reader_speed and three
 * buttons, coloured for night or day mode. All setup happens in setOptionClickListener, which
 * finds the children, makes this widget their click listener and applies the theme. onClick then
 * reports a stop to EventTracker.
 */
package com.sollalix.zhuishushenqi.reader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.util.EventTracker;

public class AutoReaderSetWidget extends LinearLayout implements
		View.OnClickListener {
	private Context context;
	/**
	 * Shown speed; it is 5 until setOptionClickListener reads the saved value, which also falls
	 * back to 5.
	 */
	private int speed = 5;
	private com.sollalix.zhuishushenqi.widget.ItemListener optionListener;
	private Button accButton;
	private Button decButton;

	private Button stopButton;
	private TextView speedText;

	/**
	 * Keeps only the context; the children are looked up later, in setOptionClickListener.
	 */
	public AutoReaderSetWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	@Override
	public void onClick(View view) {
		// Only the stop button has an effect; the two speed buttons return at once.
		switch (view.getId()) {
		case R.id.btn_auto_reader_dec:
		case R.id.btn_auto_reader_acc:
			return;
		case R.id.btn_auto_reader_stop:
			EventTracker.onAutoReaderStopped(this.getContext());
			return;
		}
	}

	/**
	 * Must run after the layout's children exist: it calls findViewById for the label and the
	 * buttons and then uses them without null checks.
	 */
	public void setOptionClickListener(com.sollalix.zhuishushenqi.widget.ItemListener paramc) {
		optionListener = paramc;
		this.speed = AdvertHelper.getInt(this.context, "auto_reader_speed", 5);
		this.speedText = ((TextView) findViewById(R.id.txt_auto_turn_speed));
		// The speed fills the one argument of auto_reader_speed_desc, so a saved 7 is formatted
		// into that string as 7.
		this.speedText.setText(getResources().getString(
				R.string.auto_reader_speed_desc, Integer.valueOf(this.speed)));
		this.decButton = ((Button) findViewById(R.id.btn_auto_reader_dec));
		this.decButton.setOnClickListener(this);
		this.accButton = ((Button) findViewById(R.id.btn_auto_reader_acc));
		this.accButton.setOnClickListener(this);
		this.stopButton = ((Button) findViewById(R.id.btn_auto_reader_stop));
		this.stopButton.setOnClickListener(this);
		// Night mode picks the Yj colours and shapes, otherwise the Df ones; both branches style
		// the same views, so a restyle has to change both.
		if (AdvertHelper.getBoolean(this.context, "night_mode", false)) {
			this.setBackgroundColor(getResources().getColor(
					ReaderThemeResources.readerActionbarBgYj));
			this.speedText.setTextColor(getResources().getColor(
					ReaderThemeResources.readerActionbarTextYj));
			accButton
					.setBackgroundResource(ReaderThemeResources.autoReaderSettingShapeYj);
			decButton
					.setBackgroundResource(ReaderThemeResources.autoReaderSettingShapeYj);
			accButton.setTextColor(getResources().getColor(
					ReaderThemeResources.readerActionbarTextYj));
			decButton.setTextColor(getResources().getColor(
					ReaderThemeResources.readerActionbarTextYj));
			stopButton.setTextColor(getResources().getColor(
					ReaderThemeResources.readerActionbarTextYj));
		} else {
			this.setBackgroundColor(getResources().getColor(
					ReaderThemeResources.readerActionbarBgDf));
			this.speedText.setTextColor(getResources().getColor(
					ReaderThemeResources.readerActionbarTextDf));
			accButton
					.setBackgroundResource(ReaderThemeResources.autoReaderSettingShapeDf);
			decButton
					.setBackgroundResource(ReaderThemeResources.autoReaderSettingShapeDf);
			accButton.setTextColor(getResources().getColor(
					ReaderThemeResources.readerActionbarTextDf));
			decButton.setTextColor(getResources().getColor(
					ReaderThemeResources.readerActionbarTextDf));
			stopButton.setTextColor(getResources().getColor(
					ReaderThemeResources.readerActionbarTextDf));
		}
	}
}
