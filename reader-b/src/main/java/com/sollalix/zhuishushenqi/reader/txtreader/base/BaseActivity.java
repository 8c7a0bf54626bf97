/*
 * Base activity that asks for a translucent status bar on API 19 and later before it creates its
 * tint helper. It also reports whether the activity is finishing or destroyed, and it resets the
 * configuration on every resource lookup.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.base;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.sollalix.zhuishushenqi.reader.txtreader.image.SystemBarTintManager;

/**
 * <p/>
 * 描述：Activity基类<br/>
 */

public class BaseActivity extends Activity {
	public SystemBarTintManager statusBarHelper;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= 19) {//4.4，Build.VERSION_CODES.KITKAT
			Window window = getWindow();
			WindowManager.LayoutParams params = window.getAttributes();
			// The |= keeps the window flags that are already set and does not replace them.
			params.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
			window.setAttributes(params);
		}
		statusBarHelper = new SystemBarTintManager(this);
	}
	
	/**
	 * 判断Activity是否销毁了
	 *
	 * @return Activity是否有效
	 */
	public final boolean isActivityAlive() {
		if (this == null) {
			return false;
		}
		
		// isDestroyed exists only from API 17, so older releases can only check isFinishing.
		if (Build.VERSION.SDK_INT >= 17) {//Build.VERSION_CODES.JELLY_BEAN_MR1
			if (isDestroyed() || isFinishing()) {
				return false;
			} else {
				return true;
			}
		} else {
			if (isFinishing()) {
				return false;
			} else {
				return true;
			}
		}
	}
	
	//不受系统字体大小影响
	@Override
	public Resources getResources() {
		Resources res = super.getResources();
		Configuration config = new Configuration();
		// setToDefaults puts the font scale back to 1.0. Because this runs on each call, a change
		// to the system font size is undone at the next lookup.
		config.setToDefaults();
		res.updateConfiguration(config, res.getDisplayMetrics());
		return res;
	}
}
