/*
 * Shows a web page in a WebView, taking the address and title from the launching intent's
 * "extra_url" and "extra_title" extras. onCreate configures the WebView with a wide viewport,
 * JavaScript, DOM storage and app cache, then hands page events and key presses to
 * RdoWebViewClient and RdoWebViewKeyListener. The static showLoading and hideLoading helpers
 * toggle the spinner from outside the instance. The activity stays registered on the app event bus
 * for its lifetime and posts a ToggleEvent when destroyed.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.githang.statusbar.StatusBarCompat;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.event.ToggleEvent;
import com.sollalix.zhuishushenqi.ui.BaseActivity;
import com.sollalix.zhuishushenqi.util.UserManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class RdoWebViewActivity extends BaseActivity implements View.OnClickListener{

	private String url;
	private String title;
	WebView webView;
	View loadingView;

	public RdoWebViewActivity()
	{
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	@TargetApi(9)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String token="";
		if (UserManager.getAccount() != null && UserManager.getAccount().getToken() != null)
			token=UserManager.getAccount().getToken();
		setContentView(R.layout.webview);
		StatusBarCompat.setStatusBarColor(this,getResources().getColor(R.color.bg_white_FF), true);
		// Registered here and unregistered in onDestroy; the two calls must stay paired.
		EventBusHolder.getBus().register(this);
		title=this.getIntent().getStringExtra("extra_title");
		setDarkTitle(title);
		
		webView=(WebView) this.findViewById(R.id.wv_web_page);
		loadingView =  this.findViewById(R.id.pb_loading);

		// This must run after webView is assigned above, because it calls methods on it.
		onMenuAdsLoaded();

		WebSettings settings=webView.getSettings();
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		webView.setVerticalScrollBarEnabled(false);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setAppCacheEnabled(true);
		webView.setWebViewClient(new RdoWebViewClient(this));
		webView.setOnKeyListener(new RdoWebViewKeyListener(this));

		url = this.getIntent().getStringExtra("extra_url");
		webView.loadUrl(url);
	}

	// Disables over-scrolling and switches the WebView to a software layer
	private void onMenuAdsLoaded() {
		if (Build.VERSION.SDK_INT >= 9) {
			try {
				// The method is looked up by reflection, so a platform without it only prints the
				// exception and the page still loads.
				Method m = WebView.class.getMethod("setOverScrollMode", new Class[]{Integer.TYPE});
				m.invoke(webView, new Object[]{Integer.valueOf(2)});
			} catch (SecurityException e)
			{
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}

		if(Build.VERSION.SDK_INT >= 11) {
			// 1 is View.LAYER_TYPE_SOFTWARE; setLayerType exists only from API 11, hence the
			// version check.
			webView.setLayerType(1, null);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// The event is posted before the WebView is destroyed and before this activity leaves the
		// bus.
		EventBusHolder.getBus().post(new ToggleEvent(true));
		// This releases the WebView, so webView must not be used after this point.
		this.webView.destroy();
		EventBusHolder.getBus().unregister(this);
	}

	static void showLoading(RdoWebViewActivity activity) {
		activity.loadingView.setVisibility(View.VISIBLE);
	}

	static void hideLoading(RdoWebViewActivity activity) {
		activity.loadingView.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
	}
}
