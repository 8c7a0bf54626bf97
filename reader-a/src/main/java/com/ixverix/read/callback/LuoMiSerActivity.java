/*
 * Shows an ad landing page in a web view, with a title, a back button, a progress bar and a
 * tap-to-retry error view. The URL comes from the "web_luomi_url" extra set by LuoMiBanner. The
 * web view stays hidden while a page loads and is revealed at 100% progress unless loadFailed was
 * set by a connection error. Links open inside the same view, and pause and resume are forwarded
 * to the analytics agent.
 */
package com.ixverix.read.callback;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quavatra.base.activity.BaseNoSwipActivity;
import com.quavatra.base.common.DebouncedClickListener;
import com.quavatra.base.shopping.ui.X5WebView;
import com.quavatra.base.util.GlobalConfig;
import com.umeng.analytics.MobclickAgent;
import com.ixverix.read.R;

public class LuoMiSerActivity extends BaseNoSwipActivity {
    private TextView titleView;
    private ProgressBar progressBar;
    private X5WebView webView;

    private LinearLayout errorLayout;
    /**
     * Set by showErrorView and cleared on retry. It keeps the 100% progress handler from showing
     * the web view over the error layout.
     */
    private boolean loadFailed = false;
    private String pageUrl = "";

    private void showErrorView() {
        loadFailed = true;
        webView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);

        // Retry clears loadFailed and reloads pageUrl, so the next load that reaches 100% brings
        // the web view back.
        errorLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                loadFailed = false;
                if (!TextUtils.isEmpty(pageUrl)) {
                    webView.loadUrl(pageUrl);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_action;
    }

    @Override
    protected void initView() {
        findViewById(R.id.imgBack).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                finish();
            }
        });

        titleView = (TextView) findViewById(R.id.tvActiontTitle);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        webView = (X5WebView) findViewById(R.id.webAction);

        errorLayout = (LinearLayout) findViewById(R.id.detail_webview_error);
    }

    @Override
    protected void initData() {
        titleView.setText(GlobalConfig.appName);

        // Kept hidden until loading reaches 100.
        webView.setVisibility(View.INVISIBLE);

        pageUrl = getIntent().getStringExtra("web_luomi_url");
        webView.loadUrl(pageUrl);
    }

    @Override
    protected void initListener() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Only these three error codes switch to the error view; any other error leaves
                // the page as it is.
                switch (errorCode) {
                    case -2:
                    case -6:
                    case -8:
                        showErrorView();
                        break;
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every link in this view and returns true, so no outside browser is opened.
                webView.loadUrl(url);
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                // Each progress step hides the web view and shows the bar. At 100 the bar is
                // hidden and the page is shown, unless loading failed.
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(View.VISIBLE);
                webView.setVisibility(View.INVISIBLE);

                if (newProgress == 100) {
                    if (!loadFailed) {
                        webView.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                    }

                    progressBar.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Pairs with the onResume call so the analytics agent can time each session on this screen.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
