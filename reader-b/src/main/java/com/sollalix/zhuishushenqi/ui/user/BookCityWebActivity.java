/*
 * Shows a web page in a WebView, taking the title from the extra_title extra and the address from
 * extra_url. JavaScript and DOM storage are enabled, and a JavaScript bridge named ZssqAndroidApi
 * is exposed to the page. Separate classes handle console output, page events and the back key.
 * The static showLoading and hideLoading let those classes toggle the progress view.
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
import com.sollalix.zhuishushenqi.ui.BaseActivity;
import com.sollalix.zhuishushenqi.ui.WebAppInterface;

public class BookCityWebActivity extends BaseActivity implements View.OnClickListener {

    // ui
    WebView webView;
    View loadingView;

    // static data
    static final String TAG = BookCityWebActivity.class.getSimpleName();

    @Override
    @SuppressLint("JavascriptInterface")
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.webview);
        StatusBarCompat.setStatusBarColor(this, this.getResources().getColor(R.color.bg_white_FF), true);
        super.setDarkTitle(this.getIntent().getStringExtra("extra_title"));
        this.webView = findViewById(R.id.wv_web_page);
        this.loadingView = findViewById(R.id.pb_loading);
        this.webView.setVerticalScrollBarEnabled(true);
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        this.webView.setWebChromeClient(new ConsoleLogChromeClient(this));
        this.webView.setWebViewClient(new BookCityWebViewClient(this));
        this.webView.setOnKeyListener(new WebBackKeyListener(this));
        // The bridge is added before loadUrl, so the page's scripts can find it from their first
        // run.
        this.webView.addJavascriptInterface(new WebAppInterface(this, this.webView), "ZssqAndroidApi");
        this.webView.loadUrl(this.getIntent().getStringExtra("extra_url"));

    }

    /**
     * These take the activity as a parameter so code outside it can toggle the loading view; GONE
     * also gives the view's layout space back.
     */
    static void showLoading(BookCityWebActivity activity) {
        activity.loadingView.setVisibility(View.VISIBLE);
    }

    static void hideLoading(BookCityWebActivity activity) {
        activity.loadingView.setVisibility(View.GONE);
    }

    /**
     * No-op: clicks are not handled here.
     */
    @Override
    public void onClick(View view) {

    }
}
