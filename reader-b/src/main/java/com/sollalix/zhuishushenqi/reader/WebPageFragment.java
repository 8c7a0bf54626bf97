/*
 * Base fragment that shows a web page in a WebView with back, forward and reload buttons and a
 * loading indicator. Subclasses supply the address through getUrl. onViewCreated looks up the
 * views, wires the buttons, configures the WebView and starts loading. The static helpers let
 * other classes change the button and loading state.
 */
package com.sollalix.zhuishushenqi.reader;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.sollalix.zhuishushenqi.R;

public abstract class WebPageFragment extends Fragment implements View.OnClickListener {
	
	/**
	 * All four view fields stay null until onViewCreated runs, so the static helpers must not be
	 * called before then.
	 */
	WebView webView;
	View loadingView;
	View backButton;
	View forwardButton;

	@Override
	public View onCreateView(LayoutInflater paramLayoutInflater,
			ViewGroup paramViewGroup, Bundle paramBundle) {
		final View view = paramLayoutInflater.inflate(R.layout.webview, paramViewGroup, false);
		return view;
	}

	@Override
	public void onViewCreated(View paramView, Bundle paramBundle) {
		super.onViewCreated(paramView, paramBundle);
		loadingView = paramView.findViewById(R.id.pb_loading);
		webView = (WebView) paramView.findViewById(R.id.wv_web_page);
		backButton = paramView.findViewById(R.id.btn_back);
		forwardButton = paramView.findViewById(R.id.btn_forward);
		
		View reloadButton = paramView.findViewById(R.id.btn_reload);
		backButton.setOnClickListener(this);
		forwardButton.setOnClickListener(this);
		reloadButton.setOnClickListener(this);
		
		webView.setVerticalScrollBarEnabled(false);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setAppCacheEnabled(true);
		webView.setWebViewClient(new WebPageFragmentClient(this));
		webView.setOnKeyListener(new WebPageBackKeyListener(this));
		// Loading starts only after the settings, client and key listener are in place, so the
		// first page already uses them; getUrl is called here, so subclasses must be able to
		// answer at view creation.
		webView.loadUrl(getUrl());
	}

	protected abstract String getUrl();

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_back) {
			webView.goBack();
		} else if (id == R.id.btn_forward) {
			webView.goForward();
		} else if (id == R.id.btn_reload) {
			webView.reload();
		}
	}

	// 根据网页历史更新后退、前进按钮的可用状态
	static void updateNavigationButtons(WebPageFragment fragment) {
		// Only the WebView is checked for null; without a WebView both buttons end up disabled,
		// but the buttons themselves must already exist.
		fragment.backButton.setEnabled(fragment.webView != null && fragment.webView.canGoBack());
		fragment.forwardButton.setEnabled(fragment.webView != null && fragment.webView.canGoForward());
	}

	/**
	 * Shows the loading indicator that onViewCreated found; hideLoading sets it to GONE, so it
	 * takes up no layout space.
	 */
	static void showLoading(WebPageFragment fragment) {
		fragment.loadingView.setVisibility(View.VISIBLE);
	}

	static void hideLoading(WebPageFragment fragment) {
		fragment.loadingView.setVisibility(View.GONE);
	}
}
