/*
 * Toggles the soft keyboard when run, so it can be posted to run later; toggling shows the
 * keyboard when hidden and hides it when shown.
 */
package com.sollalix.zhuishushenqi.ui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

final class RewardShowKeyboardRunnable implements Runnable {

	private RewardActivity activity;
	
	RewardShowKeyboardRunnable(RewardActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		InputMethodManager inputMethodManager = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.toggleSoftInput(0,
				InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
