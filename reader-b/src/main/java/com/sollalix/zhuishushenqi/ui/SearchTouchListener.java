/*
 * Hides the keyboard on any touch and returns false so the view still handles the event normally.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.MotionEvent;
import android.view.View;

final class SearchTouchListener implements View.OnTouchListener {

	private SearchActivity activity;
	
	SearchTouchListener(SearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		activity.hideKeyboard();
		return false;
	}

}
