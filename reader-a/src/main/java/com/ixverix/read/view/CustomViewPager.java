/*
 * Behaves as a ViewPager whose swipe handling can be switched off with setScanScroll, while
 * programmatic page changes still work. setCurrentItem(int) always animates.
 */
package com.ixverix.read.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {
	private boolean scrollEnabled = true;
	
	public CustomViewPager(Context context) {
		super(context);
	}
	
	public CustomViewPager(Context context, AttributeSet attrs){
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// While disabled, touches are neither intercepted nor consumed, so they reach the pages'
		// own views.
		if(!scrollEnabled)
			return false;
		else
			return super.onInterceptTouchEvent(ev);
	}
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if(!scrollEnabled)
			return false;
		else
			return super.onTouchEvent(ev);
	}

	@Override
	public void setCurrentItem(int item) {
		super.setCurrentItem(item,true);
	}
	
	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		super.setCurrentItem(item,smoothScroll);
        
	}
	
	public void setScanScroll(boolean isEnabled){
    	scrollEnabled = isEnabled;
    }


}
