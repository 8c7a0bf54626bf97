/*
 * Runs the mystery countdown: each one-second tick records the tick time and shows the seconds
 * left above a threshold. It ends early when the threshold is reached.
 */
package com.sollalix.zhuishushenqi.ui;

import android.os.CountDownTimer;

import java.util.Date;

final class MysteryCountDownTimer extends CountDownTimer {
	private MysteryActivity activity;
	private long threshold;

	MysteryCountDownTimer(MysteryActivity activity, long millisInFuture, long countDownInterval, long threshold) {
		// The tick interval is fixed at 1000 ms, whatever countDownInterval is passed in.
		super(millisInFuture, 1000L);
		this.activity = activity;
		this.threshold = threshold;
	}

	@Override
	public final void onFinish() {
		activity.finishCountDown();
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		activity.lastTickTime = (new Date()).getTime();
		// The shown value counts down to the threshold, not to zero. For example, 65000 ms left
		// with a 5000 ms threshold shows 60.
		long bounds = millisUntilFinished - threshold;
		if (bounds > 0L) {
			activity.countdownText.setText(String.valueOf(bounds / 1000L));
		} else {
			activity.finishCountDown();
			activity.showContent();
		}
	}
}
