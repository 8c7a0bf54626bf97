/*
 * Hosts a WebView that loads the launching intent's extra_url and takes its title from
 * extra_title. Before loading, onCreate turns on JavaScript, DOM storage and app cache. It also
 * attaches the chrome and page clients, a back-key listener and a JavaScript bridge, so all of
 * these are in place for the first page.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.githang.statusbar.StatusBarCompat;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ui.BaseActivity;
import com.sollalix.zhuishushenqi.ui.WebAppInterface;

public class OpenMonthWebActivity extends BaseActivity  implements View.OnClickListener
{
  static final String TAG = "OpenMonthWebActivity";
  View loadingView;
  WebView webView;

  @Override
  @SuppressLint({"JavascriptInterface"})
  @TargetApi(9)
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.webview);
    StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.bg_white_FF), true);
    setDarkTitle(getIntent().getStringExtra("extra_title"));
    this.webView = ((WebView)findViewById(R.id.wv_web_page));
    this.loadingView = findViewById(R.id.pb_loading);
    this.webView.setVerticalScrollBarEnabled(true);
    WebSettings localWebSettings = this.webView.getSettings();
    localWebSettings.setJavaScriptEnabled(true);
    localWebSettings.setDomStorageEnabled(true);
    localWebSettings.setAppCacheEnabled(true);
    this.webView.setWebChromeClient(new OpenMonthChromeClient(this));
    this.webView.setWebViewClient(new OpenMonthWebViewClient(this));
    this.webView.setOnKeyListener(new BackKeyListener(this));
    // Page scripts reach this object under the name ZssqAndroidApi, so renaming it breaks any page
    // that calls it.
    this.webView.addJavascriptInterface(new WebAppInterface(this, this.webView), "ZssqAndroidApi");
    String url = getIntent().getStringExtra("extra_url");
    this.webView.loadUrl(url);
  }

  /**
   * Both helpers dereference loadingView, which only onCreate assigns, so calling them earlier
   * throws NullPointerException. Hiding uses GONE, which also frees the view's layout space.
   */
  static void showLoading(OpenMonthWebActivity activity)
  {
    activity.loadingView.setVisibility(View.VISIBLE);
  }

  static void hideLoading(OpenMonthWebActivity activity)
  {
    activity.loadingView.setVisibility(View.GONE);
  }

	@Override
	public void onClick(View v) {
	}
}
