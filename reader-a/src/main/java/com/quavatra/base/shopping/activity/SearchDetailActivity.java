/*
 * Shows a shop search results page in a web view, taking the URL from the launching intent.
 * Navigation to search pages stays inside this screen, while every other link goes to
 * FXingDetailActivity. onCreate binds the views, starts the load, then attaches the web clients
 * and the back button handler. The progress callback and showError share the showingError flag:
 * while an error is shown, reaching 100% hides the spinner but leaves the page and ad area hidden.
 * The refresh button clears that flag and reloads the same stored url.
 */
package com.quavatra.base.shopping.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavatra.base.R;
import com.quavatra.base.common.DebouncedClickListener;
import com.quavatra.base.shopping.ui.X5WebView;
import com.quavatra.base.swipeactivity.BaseSwipeBackActivity;
import com.quavatra.base.util.DisplayUtil;
import com.umeng.analytics.MobclickAgent;
import com.quavatra.base.util.HostSettings;

/**
 * @DESC 查看商品搜索详情
 */

public class SearchDetailActivity extends BaseSwipeBackActivity {

    private FrameLayout adLayout;
    private ImageView backButton;
    private TextView titleView;

    private ProgressBar progressBar;
    private X5WebView webView;
    private LinearLayout errorLayout;
    private Button refreshButton;
    private Context context;

    /**
     * Holds the URL read from the intent; showError checks its scheme and the refresh button
     * reloads it.
     */
    private String url = "";
    private boolean canShowError = true;
    /**
     * Set by showError and cleared by the refresh button; while true, onProgressChanged keeps the
     * web view and ad layout hidden when loading reaches 100%.
     */
    private boolean showingError = false;
    private BackClickListener clickListener = new BackClickListener();


    /**
     * 绑定页面元素
     */
    private void initViews() {
        backButton = (ImageView) findViewById(R.id.imgBack);
        titleView = (TextView) findViewById(R.id.tvTitle);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        webView = (X5WebView) findViewById(R.id.webShop);
        errorLayout = (LinearLayout) findViewById(R.id.detail_webview_error);
        refreshButton = (Button) findViewById(R.id.detail_error_refresh);
        adLayout = (FrameLayout) findViewById(R.id.layoutAd);
    }

    /**
     * 加载商品详情页面
     */
    private void loadDetailUrl() {
        MobclickAgent.onEvent(context, "shopping_search_detail");
        Intent intent = getIntent();
        url = intent.getStringExtra("search_detail_url");
        // URLs with an id= parameter get a 55dp top margin and all others get 25dp. The cid= check
        // is needed because "cid=" itself contains "id=", so a URL ending in "&cid=5" falls to the
        // 25dp branch. The params object is changed in place, so the margin takes effect when the
        // view is next laid out.
        if (!TextUtils.isEmpty(url) && url.contains("id=") && !url.contains("cid=")) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) webView.getLayoutParams();
            layoutParams.topMargin = DisplayUtil.dpToPx(55.0F);
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) webView.getLayoutParams();
            layoutParams.topMargin = DisplayUtil.dpToPx(25.0F);
        }

        webView.loadUrl(url);
    }

    /**
     * 配置网页
     */
    private void setupWebView() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Search result pages under the shop host load in this view, which is why false is
                // returned. Any other link is handed to FXingDetailActivity, and returning true
                // stops this view from following it.
                if (s.startsWith(HostSettings.shop() + "index.php?r=index/search")) {
                    return false;
                }
                Intent mIntent = new Intent(context, FXingDetailActivity.class);
                mIntent.putExtra("f_xing_detail_url", s);
                context.startActivity(mIntent);
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }

            @Override
            public void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler httpAuthHandler, String host, String realm) {
                httpAuthHandler.useHttpAuthUsernamePassword();
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                //-2域名解析失败 -6连接失败 -8超时
                if (i == -2 || i == -6 || i == -8) {
                    showError();
                }
            }

        });

        webView.setWebChromeClient(new WebChromeClient() {


            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                // Only the text before the first hyphen is kept as the title, so "Shoes - Shop"
                // becomes "Shoes ". A title without a hyphen is shown whole.
                if (s.contains("-")) {
                    titleView.setText(s.substring(0, s.indexOf("-")));
                } else if (s.contains("--")) {
                    titleView.setText(s.substring(0, s.indexOf("--")));
                } else {
                    titleView.setText(s);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                // Every progress update shows the bar again and hides the page, so a partly
                // rendered page is not shown.
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
                webView.setVisibility(View.GONE);
                // From 50% on, every progress update runs the script again; it hides only the
                // first element with class main-title.
                if (newProgress >= 50) {
                    // 隐藏网页自带的标题栏
                    String css = "javascript:(function(){document.getElementsByClassName(\"main-title\")[0].style.display = 'none'})()";
                    view.loadUrl(css);
                }

                if (newProgress == 100) {

                    // Skipped while an error is shown, so a finished load does not cover the error
                    // layout.
                    if (!showingError) {
                        webView.setVisibility(View.VISIBLE);
                        adLayout.setVisibility(View.VISIBLE);
                    }
                    progressBar.setVisibility(View.GONE);

                }

            }
        });

        backButton.setOnClickListener(clickListener);
    }

    /**
     * 加载异常
     */
    private void showError() {
        // Errors are shown only for http or https URLs; with other schemes the page is left as it
        // is.
        if (url.startsWith("http:") || url.startsWith("https:")) {
            if (canShowError) {
                showingError = true;
                webView.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                refreshButton.setVisibility(View.VISIBLE);
                refreshButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clearing the flag before reloading lets the next 100% progress event
                        // show the web view again.
                        showingError = false;
                        errorLayout.setVisibility(View.GONE);
                        webView.loadUrl(url);
                    }
                });

            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        context = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_5xing_shop);
        // Views must be bound first, because both later steps dereference them.
        initViews();
        loadDetailUrl();
        setupWebView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key walks the web view's own history first. Only when there is no history left
        // does the key go to the superclass handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return false;

        } else {

            return super.onKeyDown(keyCode, event);

        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the onResume call, so the analytics session for this screen is opened and
        // closed with its visibility.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    private class BackClickListener extends DebouncedClickListener {
        @Override
        public void onSafeClick(View view) {
            if (view == backButton) {
                onBackPressed();
            }
        }
    }

}
