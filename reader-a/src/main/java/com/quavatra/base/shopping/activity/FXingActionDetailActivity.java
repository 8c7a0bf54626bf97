/*
 * Shows the link passed in the f_xing_detail_url extra in an X5WebView under a title bar, with a
 * progress bar and a retry panel. onCreate finds the views, loads the URL, then installs the
 * clients. After that, shouldOverrideUrlLoading decides every navigation: shop index.php pages
 * stay here, and when com.taobao.taobao is installed, matched or non-web links go to other apps;
 * when it is not installed, every link loads here. currentUrl, allowRetry and loadFailed are
 * shared by these callbacks and by showErrorPage.
 */
package com.quavatra.base.shopping.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.HttpAuthHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quavatra.base.R;
import com.quavatra.base.common.DebouncedClickListener;
import com.quavatra.base.shopping.ui.X5WebView;
import com.quavatra.base.swipeactivity.BaseSwipeBackActivity;
import com.quavatra.base.util.ConfigMatcher;
import com.quavatra.base.util.PrefsUtil;
import com.umeng.analytics.MobclickAgent;
import com.quavatra.base.util.HostSettings;

/**
 * 描述：活动详情
 */
public class FXingActionDetailActivity extends BaseSwipeBackActivity {

    private Context context;
    private ImageView backButton;
    private ImageView menuButton;
    private TextView titleView;
    private ProgressBar progressBar;
    private X5WebView webView;
    private LinearLayout errorLayout;
    private Button refreshButton;
    private String currentUrl = "";
    private String moreHint = "更多优惠商品，就在";
    private boolean allowRetry = true;
    /**
     * True while the retry panel is up, so reaching 100% does not reveal the web view over it.
     */
    private boolean loadFailed = false;
    private ActionClickListener clickListener = new ActionClickListener();
    private InputMethodManager inputMethodManager;

    private class ActionClickListener extends DebouncedClickListener {
        @Override
        public void onSafeClick(View v) {
            if (v == backButton) {
                onBackPressed();
            } else if (v == menuButton) {
                onMenuClick();
            }
        }
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.imgBack);
        menuButton = (ImageView) findViewById(R.id.imgMenu);
        titleView = (TextView) findViewById(R.id.tvTitle);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        webView = (X5WebView) findViewById(R.id.webShop);
        errorLayout = (LinearLayout)findViewById(R.id.detail_webview_error);
        refreshButton = (Button)findViewById(R.id.detail_error_refresh);
    }


    private void initData() {
        MobclickAgent.onEvent(context,"shopping_open_action_detail");
        inputMethodManager = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
        currentUrl = getIntent().getStringExtra("f_xing_detail_url");
        webView.loadUrl(currentUrl);
    }


    private void initWebView() {
        webView.setWebViewClient(new WebViewClient() {


            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Only host lookup, connection and timeout failures can open the retry panel;
                // other codes change nothing.
                switch (errorCode){
                    case WebViewClient.ERROR_HOST_LOOKUP:
                    case WebViewClient.ERROR_CONNECT:
                    case WebViewClient.ERROR_TIMEOUT:
                        showErrorPage();
                        break;
                }
            }



            @Override
            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
                handler.useHttpAuthUsernamePassword();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Reset on each navigation; only the branch for a device without the app clears it
                // again.
                allowRetry = true;
                if (PrefsUtil.isAppInstalled(FXingActionDetailActivity.this, "com.taobao.taobao")) {
                    // Returning false lets the WebView load the shop page itself, and that URL
                    // becomes the retry target.
                    if (url.contains(HostSettings.shop() + "index.php")){
                        currentUrl = url;
                        return false;
                    }
                    int type = ConfigMatcher.getTaobaoConfigType(url);
                    if (type != -1 && (url.startsWith("http:")||url.startsWith("https:"))) {
                        String fUrl = "taobao:"
                                + url.substring(url.indexOf("//"), url.length());
                        //打开淘宝
                        MobclickAgent.onEvent(context,"shopping_open_coupons");
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fUrl));
                        context.startActivity(intent);
                        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                        // Type 2 also reloads currentUrl; other matched types leave the view
                        // unchanged and reach the final return true.
                        if (type == 2) {
                            webView.loadUrl(currentUrl);
                            return true;
                        }
                    } else if (url.startsWith("http:")||url.startsWith("https:")) {
                        // Unmatched web links are refused and the accepted page is reloaded, so
                        // while the app is installed the view never leaves that page for them.
                        webView.loadUrl(currentUrl);
                        return true;
                    }else {
                        // Non-web schemes go to whichever app handles them. If starting it throws,
                        // for instance when no app handles the scheme, the accepted page is
                        // reloaded.
                        try {
                            MobclickAgent.onEvent(context,"shopping_open_coupons");
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            context.startActivity(intent);
                            ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                            return true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        webView.loadUrl(currentUrl);
                        return true;
                    }
                    return true;
                } else {
                    // Without the app, every URL loads here. A web link also clears allowRetry, so
                    // a connection error on it shows no retry panel.
                    if (url.startsWith("http:")||url.startsWith("https:")){
                        allowRetry = false;
                    }
                    currentUrl = url;
                    //加载链接
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Every update shows the bar and hides the page until the 100 step decides whether
                // to show it.
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
                webView.setVisibility(View.GONE);
                // From 50% on, every update injects the scripts again. Each script is a separate
                // load, so a missing element only stops its own snippet.
                if (newProgress >= 50) {
                    view.loadUrl("javascript:(function(){document.getElementsByClassName(\"weex-scroller\")[0].style.display = 'none'})()");
                    view.loadUrl("javascript:(function(){document.getElementById(\"header\").style.display = 'none'})()");
                    view.loadUrl("javascript:(function(){document.getElementById(\"footer\").style.display = 'none'})()");
                }
                if (newProgress == 100) {
                    if (!loadFailed)
                        webView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String s) {
                super.onReceivedTitle(view, s);
                // Keeps the text before the first hyphen; for example, Summer Sale-Shop shows
                // Summer Sale.
                if (s.contains("-")) {
                    titleView.setText(s.substring(0, s.indexOf("-")));
                } else if (s.contains("--")) {
                    titleView.setText(s.substring(0, s.indexOf("--")));
                } else {
                    titleView.setText(s);
                }
            }
        });
        backButton.setOnClickListener(clickListener);
        menuButton.setOnClickListener(clickListener);
    }


    /**
     * 显示错误页面
     */
    private void showErrorPage(){
        // Only web URLs with retry allowed get the panel; loadFailed then keeps the 100% callback
        // from showing the page beneath it.
        if ((currentUrl.startsWith("http:")||currentUrl.startsWith("https:")) && allowRetry){
            loadFailed = true;
            webView.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            refreshButton.setVisibility(View.VISIBLE);
            // The listener is replaced on each error. A retry clears loadFailed and hides the
            // panel before reloading, so the page is shown again once the reload finishes.
            refreshButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadFailed = false;
                    errorLayout.setVisibility(View.GONE);
                    webView.loadUrl(currentUrl);
                }
            });
        }
    }

    /**
     * 菜单按钮点击
     */
    private void onMenuClick() {
        // A hint longer than 100 characters is cut to its first 99; the initial text is shorter,
        // so it stays as it is.
        if (!TextUtils.isEmpty(moreHint) && moreHint.length() > 100) {
            moreHint = moreHint.substring(0, 99);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned first because the init steps and the web callbacks use context for analytics
        // and for starting activities.
        context = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action_5xing_shop);
        // initViews must come first because initData and initWebView use the view fields; the
        // first loadUrl is issued before the clients are installed.
        initViews();
        initData();
        initWebView();


    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the page has history, back steps within the web view and returns false without
        // passing the key to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            //返回上个页面
            webView.goBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the onResume call so the analytics library sees each period the screen is in
        // front.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
