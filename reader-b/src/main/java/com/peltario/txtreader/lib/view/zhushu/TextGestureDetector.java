/*
 * Forwards the tap-up and long-press events from a GestureDetector to SelectableTextView. Every
 * other gesture callback reports the event as not handled.
 */
package com.peltario.txtreader.lib.view.zhushu;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class TextGestureDetector extends GestureDetector.SimpleOnGestureListener {
	public SelectableTextView textView;

	public TextGestureDetector(SelectableTextView textView){
		this.textView = textView;
	}
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		if (textView != null) {
			// The text view's result becomes the detector's result for this tap.
			return textView.onSingleTapUp(e);
			
		}
		return super.onSingleTapUp(e);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		if (textView != null) {
			textView.onLongPress(e);
		}
	}
}
