/*
 * Shows a shop web page inside a pull-to-refresh, with an overlay of category labels that each
 * open a detail activity. The constructor inflates the layout, then initViews looks up the child
 * views, initCategories builds the labels and starts the first page load, and initListeners
 * attaches the refresh, web and click handlers; initViews must run first because the other two use
 * the fields it sets. Links other than the shop's wap index page are handed to
 * FXingDetailActivity. The errorShown flag is shared by showErrorView, its retry button and the
 * progress handler, so that a network error keeps the page hidden.
 */
package com.quavatra.base.shopping.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavatra.base.R;
import com.quavatra.base.common.DebouncedClickListener;
import com.quavatra.base.shopping.activity.FXingDetailActivity;
import com.quavatra.base.util.ConfigMatcher;
import com.quavatra.base.util.DisplayUtil;
import com.quavatra.base.util.PrefsUtil;
import com.quavatra.base.util.HostSettings;

/**
 * 5星商城视图
 */

public class FXingShopView extends RelativeLayout implements SwipeRefreshLayout.OnRefreshListener {

    private InputMethodManager inputMethodManager;

    private ProgressBar progressBar;
    private X5WebView shopWebView;
    private SwipeRefreshLayout refreshLayout;
    private LinearLayout errorLayout;
    private Button errorRefreshButton;
    private FrameLayout categoryLayout;
    private WarpLinearLayout categoryContainer;
    /**
     * Parallel to categoryIds by index: categoryIds must be at least as long as this array, or the
     * label loop fails with an index error.
     */
    private String[] categoryNames = {"女装", "男装", "内衣", "母婴", "化妆品", "居家", "箱包配饰", "美食", "文体车品", "数码家电"};
    private int[] categoryIds = {1, 9, 10, 2, 3, 4, 5, 6, 7, 8};
    private Context context;
    /**
     * Set when a host lookup, connect or timeout error occurs, and cleared by the retry button;
     * while it is true, a finished load does not reveal the web page.
     */
    private boolean errorShown = false;

    public FXingShopView(Context context) {
        super(context);
        this.context = context;
        // Inflating into this view before initViews lets findViewById locate the children.
        LayoutInflater.from(context).inflate(R.layout.view_5xing_shop, this);
        initViews();
        initCategories();
        initListeners();
    }

    private void initViews() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeResources(R.color.title_bg_color);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        shopWebView = (X5WebView) findViewById(R.id.webShop);
        categoryLayout = (FrameLayout) findViewById(R.id.layoutCategory);
        categoryContainer = (WarpLinearLayout) findViewById(R.id.layoutCategorys);
        errorLayout = (LinearLayout) findViewById(R.id.detail_webview_error);
        errorRefreshButton = (Button) findViewById(R.id.detail_error_refresh);
    }

    private void initCategories() {
        for (int i = 0; i < categoryNames.length; i++) {
            String name = categoryNames[i];
            final TextView textView = new TextView(context);
            // The tag carries the category id into the click handler; for example, the second
            // label gets tag 9, so its URL ends in "cid=9".
            textView.setTag(categoryIds[i]);
            textView.setText(name);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setTextColor(getResources().getColor(R.color.font_color_black));
            textView.setPadding(DisplayUtil.dpToPx(15f), DisplayUtil.dpToPx(5f), DisplayUtil.dpToPx(15f), DisplayUtil.dpToPx(5f));
            textView.setBackgroundResource(R.drawable.bg_category);
            categoryContainer.addView(textView);
            textView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    // The overlay is hidden before the detail activity starts, so it is already
                    // closed when the user comes back.
                    categoryLayout.setVisibility(View.GONE);
                    Intent intent = new Intent(context, FXingDetailActivity.class);
                    intent.putExtra("f_xing_detail_url", HostSettings.shop() + "index.php?r=index/cat&cid=" + textView.getTag().toString() + "&u=AFFILIATE_ID");
                    context.startActivity(intent);
                }
            });
        }
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        shopWebView.setScrollControl(refreshLayout);
        //加载完成前隐藏网页
        shopWebView.setVisibility(View.INVISIBLE);
        // The value read here is the millisecond timestamp written below on the previous
        // construction; when it is missing or empty, the WebView's default cache mode is kept.
        String endTime = PrefsUtil.getString("last_time");
        if (!TextUtils.isEmpty(endTime)) {
            long cur_timestamp = System.currentTimeMillis();
            long cache_timestamp = Long.parseLong(endTime);
            // 10 * 60 * 1000 is 600,000 ms. For example, a stored value of 1,000,000 and a current
            // time of 1,500,000 give 500,000, which is within the window, so cached content is
            // preferred.
            if (cur_timestamp - cache_timestamp <= 10 * 60 * 1000) {
                //从本地缓存取10分钟内的数据
                shopWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            }
        }
        shopWebView.loadUrl(HostSettings.shop());
        // Only this startup load records the time; pull-to-refresh and the retry button do not.
        PrefsUtil.putString("last_time", System.currentTimeMillis() + "");
    }

    private void initListeners() {
        //下拉刷新
        refreshLayout.setOnRefreshListener(this);
        shopWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                // Only these three codes switch to the error view; any other error code leaves the
                // page as it is.
                switch (errorCode) {
                    case ERROR_HOST_LOOKUP:
                    case ERROR_CONNECT:
                    case ERROR_TIMEOUT:
                        showErrorView();
                        break;
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // An exact match on the wap index URL returns false, so the WebView loads that
                // page itself.
                if (url.equals(HostSettings.shop() + "index.php?r=index/wap")) {
                    return false;
                } else if (url.startsWith("http") || url.contains("taobao")) {
                    Intent intent = new Intent(context, FXingDetailActivity.class);
                    intent.putExtra("f_xing_detail_url", url);
                    context.startActivity(intent);
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            @Deprecated
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // The whole URL is lowercased before matching, and the lowercased form is also
                // what super receives.
                url = url.toLowerCase();
                if (ConfigMatcher.isDnsHost(url)) {
                    return super.shouldInterceptRequest(view, url);
                } else {
                    // A response with null MIME type, encoding and data replaces the request for
                    // any host that ConfigMatcher does not accept.
                    return new WebResourceResponse(null, null, null);
                }
            }
        });
        shopWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressBar.setProgress(newProgress);
                // Every progress callback shows the bar and hides the page, so the page stays
                // hidden until progress reaches 100.
                progressBar.setVisibility(View.VISIBLE);
                shopWebView.setVisibility(INVISIBLE);
                // From 50 upward, every later callback runs these three scripts again. Each one
                // hides only the first element with its class, so it takes effect only once that
                // element exists in the page.
                if (newProgress >= 50) {
                    //首页移除相关view
                    view.loadUrl("javascript:(function(){document.getElementsByClassName(\"main-title\")[0].style.display = 'none'})()");
                    view.loadUrl("javascript:(function(){document.getElementsByClassName(\"hongbao_hd\")[0].style.display = 'none'})()");
                    view.loadUrl("javascript:(function(){document.getElementsByClassName(\"bottomNav\")[0].style.display = 'none'})()");
                }
                if (newProgress == 100) {
                    refreshLayout.setRefreshing(false);//加载完成后，下拉刷新停止动画
                    // An error raised earlier in the load keeps the page hidden even after
                    // progress reaches 100.
                    if (!errorShown) {
                        shopWebView.setVisibility(VISIBLE);
                    }
                    progressBar.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Tapping the overlay background closes the category overlay.
        categoryLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (categoryLayout.getVisibility() == VISIBLE) {
                    categoryLayout.setVisibility(GONE);
                }
            }
        });
        categoryContainer.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {

            }
        });
    }

    /**
     * Each call installs a new listener on the retry button, replacing the previous one. The page
     * itself becomes visible again only through the progress handler, after a retry load
     * completes.
     */
    private void showErrorView() {
        errorShown = true;
        shopWebView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        errorRefreshButton.setVisibility(View.VISIBLE);
        errorRefreshButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                errorShown = false;
                errorLayout.setVisibility(View.GONE);
                // LOAD_DEFAULT replaces any cache-first mode chosen at startup, so the retry goes
                // to the network.
                shopWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                shopWebView.loadUrl(HostSettings.shop());
            }
        });
    }

    @Override
    public void onRefresh() {
        // The refresh spinner is stopped by the progress handler at 100, not here.
        shopWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        shopWebView.loadUrl(HostSettings.shop());
    }


}
