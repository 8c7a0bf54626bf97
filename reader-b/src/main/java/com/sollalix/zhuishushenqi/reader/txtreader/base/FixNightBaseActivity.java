/*
 * The first showNightOverlay call adds a full-size translucent black view on top of the window's
 * decor view and gives the status bar the same tint. Later calls do nothing, because the mask
 * already exists.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.base;

import android.view.View;
import android.view.ViewGroup;

import com.githang.statusbar.StatusBarCompat;

/**
 * <p/>
 * 描述：黑夜模式蒙层的Activity基类<br/>
 */
public abstract class FixNightBaseActivity extends com.sollalix.zhuishushenqi.ui.BaseActivity {
	private ViewGroup decorView;
	private View nightMask;


	@Override
	public final void showNightOverlay(){
		if (nightMask==null){
			nightMask =new View(this);
			nightMask.setBackgroundColor(0xAA000000);
			decorView= (ViewGroup) getWindow().getDecorView();
			StatusBarCompat.setStatusBarColor(this,0xAA000000);
			decorView.addView(nightMask,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
	}

	@Override
	public final void hideNightOverlay(){
	}
}
