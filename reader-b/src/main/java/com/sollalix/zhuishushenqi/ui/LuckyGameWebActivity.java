/*
 * Opens the page from the url extra in a WebView under the title extra, with JavaScript and DOM
 * storage on and a WebAppInterface exposed to page scripts. The page and key events go to the
 * LuckyGame client and key listener objects, each given this activity. The static access$4000 and
 * access$4100 helpers show and hide the loading bar. The WebView is destroyed in onDestroy before
 * the rest of the teardown.
 */
package com.sollalix.zhuishushenqi.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.sollalix.zhuishushenqi.R;

/**
 * The lucky-game page of the find tab: a web page with JavaScript, the back key going back through
 * its history first, a loading bar while pages load, and the program's JS bridge.
 */
public class LuckyGameWebActivity extends BaseActivity {

    static final String TAG = "LuckyGameWebActivity";
    static final String EXTRA_TITLE = "title";
    static final String EXTRA_URL = "url";

    WebView webView;
    private View loadingView;

    public static Intent newIntent(Context context, String title, String url) {
        Intent intent = new Intent(context, LuckyGameWebActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_web_view);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        setTitle2(title != null ? title : "");
        webView = (WebView) findViewById(R.id.ad_web_view);
        loadingView = findViewById(R.id.ad_web_progress);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new LuckyGameWebViewClient(this));
        webView.setWebChromeClient(new LuckyGameChromeClient(this));
        webView.setOnKeyListener(new LuckyGameKeyListener(this));
        // Scripts in the page reach the bridge under this global name, so the name must match what
        // the pages call.
        webView.addJavascriptInterface(new WebAppInterface(this, webView), "ZssqAndroidApi");
        String url = getIntent().getStringExtra(EXTRA_URL);
        // Without a url extra nothing is loaded and the page stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed here, before the activity's own teardown.
        webView.destroy();
        super.onDestroy();
    }

    /** A page started loading. */
    static void access$4000(LuckyGameWebActivity activity) {
        activity.loadingView.setVisibility(View.VISIBLE);
    }

    /** A page finished loading. */
    static void access$4100(LuckyGameWebActivity activity) {
        activity.loadingView.setVisibility(View.GONE);
    }
}
