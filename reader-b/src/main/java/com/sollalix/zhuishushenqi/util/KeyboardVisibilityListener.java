/*
 * Detects the soft keyboard opening or closing by watching the global layout passes of one view,
 * and tells registered listeners. The public constructor registers with the view's
 * ViewTreeObserver and sets the threshold to a third of the screen height. On each layout pass the
 * root view's height is compared with the visible window frame. When the gap crosses the
 * threshold, keyboardShown flips and every non-null listener is called once for that change.
 */
package com.sollalix.zhuishushenqi.util;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.sollalix.zhuishushenqi.ZSReaderSDK;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener{
	/**
	 * This remembered state limits callbacks to one per transition rather than one per layout
	 * pass.
	 */
	private boolean keyboardShown;
	private View view;
	/**
	 * Example: a 1920-pixel screen gives 640, so a gap of more than 640 pixels counts as the
	 * keyboard being shown.
	 */
	private int keyboardThreshold;
	private final List<Listener> listeners = new LinkedList<Listener>();
	
	private KeyboardVisibilityListener(View paramView, boolean paramBoolean) {
		this.view = paramView;
		this.keyboardShown = false;
		paramView.getViewTreeObserver().addOnGlobalLayoutListener(this);
	}
	public KeyboardVisibilityListener(View paramView) {
		this(paramView,false);
		this.keyboardThreshold = (getScreenHeight() / 3);
	}
	
	private static int getScreenHeight() {
		// Fallback height, used when the display metrics can't be read.
		int i = 1920;
		Context localContext = ZSReaderSDK.getInstance();
		try {
			WindowManager localWindowManager = (WindowManager) localContext.getSystemService("window");
			DisplayMetrics localDisplayMetrics = new DisplayMetrics();
			localWindowManager.getDefaultDisplay().getMetrics(localDisplayMetrics);
			i = localDisplayMetrics.heightPixels;
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		return i;
	}
	@Override
	public final void onGlobalLayout() {
		Rect localRect = new Rect();
		this.view.getWindowVisibleDisplayFrame(localRect);
		int i = this.view.getRootView().getHeight();
		int j = localRect.bottom - localRect.top;
		// Pixels of the root view hidden below the visible frame. A gap exactly equal to the
		// threshold changes nothing in either state.
		int k = i - j;
		if ((!this.keyboardShown) && (k > this.keyboardThreshold)) {
			this.keyboardShown = true;
			notifyShown(k);
		} else if ((this.keyboardShown) && (k < this.keyboardThreshold)) {
			this.keyboardShown = false;
			notifyHidden();
		}
	}
	public final void addListener(Listener listener) {
		this.listeners.add(listener);
	}

	private void notifyShown(int paramInt) {
		Iterator<Listener> localIterator = this.listeners.iterator();
		while (localIterator.hasNext()) {
			Listener localListener = localIterator.next();
			if (localListener != null) {
				localListener.onKeyboardShown();
			}
		}
	}
	private void notifyHidden() {
		Iterator<Listener> localIterator = this.listeners.iterator();
		while (localIterator.hasNext()) {
			Listener localListener = localIterator.next();
			if (localListener != null) {
				localListener.onKeyboardHidden();
			}
		}
	}
	public static abstract interface Listener {
		public abstract void onKeyboardShown();
		public abstract void onKeyboardHidden();
	}
}
