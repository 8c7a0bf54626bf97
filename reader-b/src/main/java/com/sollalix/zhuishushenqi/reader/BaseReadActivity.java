/*
 * Base for reading screens: gives subclasses the shared ApiClient and, in onCreate, adds or
 * removes a dimming night overlay according to the customer_night_theme preference. The overlay is
 * a translucent black view added as its own top window that takes neither focus nor touches, so
 * the page below it stays usable.
 */
package com.sollalix.zhuishushenqi.reader;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.api.ApiClient;

public class BaseReadActivity extends FragmentActivity {

	protected ApiClient api = ApiClient.getInstance();

	/**
	 * True while overlayView is in windowManager; it stops a second add and a remove of a view
	 * that is not there.
	 */
	private boolean nightShown;
	private View overlayView = null;
	private WindowManager windowManager = null;
	private WindowManager.LayoutParams layoutParams;

	private void setNightMode() {
		if (AdvertHelper.getBoolean(this, "customer_night_theme", false)) {
			// 开启
			if (!nightShown) {
				layoutParams = new WindowManager.LayoutParams(
						WindowManager.LayoutParams.TYPE_APPLICATION,
						WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
								| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
						PixelFormat.TRANSPARENT);
				layoutParams.gravity = Gravity.TOP;
				windowManager = getWindowManager();
				overlayView = new TextView(this);
				// Alpha 0xAA is 170 of 255, about two-thirds opaque.
				overlayView.setBackgroundColor(0xAA000000);
				windowManager.addView(overlayView, layoutParams);
				nightShown = true;
			} else {
				return;
			}
		} else {
			// 关闭
			if (nightShown && overlayView != null) {
				windowManager.removeViewImmediate(overlayView);
				windowManager = null;
				overlayView = null;
				nightShown = false;
			} else {
				return;
			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Called only here, so a changed preference applies when the activity is next created.
		setNightMode();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

}
