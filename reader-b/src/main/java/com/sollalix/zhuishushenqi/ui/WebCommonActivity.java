package com.sollalix.zhuishushenqi.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.githang.statusbar.StatusBarCompat;
import com.sollalix.zhuishushenqi.R;

public class WebCommonActivity extends BaseActivity {

    private String url;
    private ProgressBar progressBar;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ll_layout_web_common);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.bg_white_FF), true);
        // Falls back to an empty title when the extra is absent.
        setTitle2(getIntent().getStringExtra("migu")!=null?getIntent().getStringExtra("migu"):"");
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            // Concatenation turns whatever object is stored under "url" into its string form.
            url = "" + bundle.get("url");
        }
        progressBar = (ProgressBar) findViewById(R.id.pb_loading_common);
        webView = (WebView) findViewById(R.id.web_view_common);
        //WebView的一些相关设置
        WebSettings settings = webView.getSettings();
        //允许JS脚本执行
        settings.setJavaScriptEnabled(true);
        //允许JS弹窗
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //支持文件读取
        settings.setAllowFileAccess(true);
        //file://页面中的JS不能访问其他文件或跨域内容
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        //开启缓存
        settings.setAppCacheEnabled(true);
        //自动加载图片
        settings.setLoadsImagesAutomatically(true);
        // The client is set before loadUrl so the first page also drives the progress bar.
        webView.setWebViewClient(new WebCommonActivity.WebClient());
        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView's resources when the activity goes away.
        webView.destroy();
    }

    /**
     * WebView的客户端
     */
    public final class WebClient extends WebViewClient {
        private WebCommonActivity activity;

        public WebClient() {
            this.activity = WebCommonActivity.this;
        }

        /**
         * 在当前WebView中打开新的页面
         * @param view webView
         * @param url 地址
         * @return 处理情况
         */
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads every requested link in this same view and returns true, so navigation never
            // hands off to another app.
            view.loadUrl(url);
            return true;
        }

        /**
         * 页面开始加载
         * @param view WebView
         * @param url 地址
         * @param favicon 图标
         */
        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            activity.progressBar.setVisibility(View.VISIBLE);
        }

        /**
         * 页面加载完成
         * @param view WebView
         * @param url 地址
         */
        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            activity.progressBar.setVisibility(View.GONE);
        }
    }
}
