/*
 * Shows a CustomToast with the given context, text and duration when run, so a toast can be queued
 * on any thread's handler.
 */
package com.sollalix.zhuishushenqi.util;

import android.content.Context;

import com.sollalix.zhuishushenqi.widget.CustomToast;

final class ToastRunnable implements Runnable {
	private Context context;
	private String message;
	private int duration;

	ToastRunnable(Context context, String message, int duration) {
		this.context = context;
		this.message = message;
		this.duration = duration;
	}

	@Override
	public final void run() {
		CustomToast.makeText(this.context, this.message, this.duration).show();
	}
}
