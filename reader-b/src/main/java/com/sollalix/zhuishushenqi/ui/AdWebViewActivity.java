/*
 * Shows one URL from its intent in a WebView with JavaScript and DOM storage on, a progress bar,
 * back navigation through page history and a JavaScript bridge. Static factories build the intent.
 * OnCreate reads the title, URL and ad data, wires the client, download listener and bridge, then
 * loads the page, or finishes when the URL is empty. The download helpers enqueue files with the
 * system DownloadManager.
 */
package com.sollalix.zhuishushenqi.ui;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;

import java.io.Serializable;

/**
 * An in-app web page for promotion and campaign links (find-tab zones, VIP rules, pay pages, ads).
 * Pages may call the program through the "ZssqAndroidApi" bridge; files they offer are downloaded
 * with the system download manager, after asking unless the page belongs to an ad.
 */
public class AdWebViewActivity extends BaseActivity {

    static final String EXTRA_TITLE = "extra_title";
    static final String EXTRA_URL = "extra_url";
    /**
     * Read into adData in onCreate. None of the factories here put it, so it is null unless a
     * caller adds it.
     */
    static final String EXTRA_AD_DATA = "extra_ad_data";

    WebView webView;
    private ProgressBar progressBar;
    String title;
    PageInfo pageInfo;
    String currentUrl;
    Serializable adData;

    /** The page shown and where it came from. */
    static final class PageInfo {
        private final String url;

        PageInfo(String url) {
            this.url = url;
        }

        String getUrl() {
            return url;
        }
    }

    public static Intent createIntent(String title, String url) {
        return createIntent(ZSReaderSDK.getInstance(), title, "", url);
    }

    public static Intent createIntent(Context context, String title, String source, String url) {
        Intent intent = new Intent(context, AdWebViewActivity.class);
        // Starting an activity from a non-Activity context, such as an application context,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        return intent;
    }

    /**
     * Same as createIntent(title, url), using the SDK instance as the context.
     */
    public static Intent newIntent(String title, String url) {
        return createIntent(title, url);
    }

    /** The short form the monthly payment screen uses. */
    public static Intent a(Context context, String title, String url) {
        return createIntent(context, title, "", url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_web_view);
        title = getIntent().getStringExtra(EXTRA_TITLE);
        pageInfo = new PageInfo(getIntent().getStringExtra(EXTRA_URL));
        adData = getIntent().getSerializableExtra(EXTRA_AD_DATA);
        // A missing title shows as an empty string.
        setTitle2(title != null ? title : "");
        progressBar = (ProgressBar) findViewById(R.id.ad_web_progress);
        webView = (WebView) findViewById(R.id.ad_web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new AdWebViewClient(this));
        webView.setDownloadListener(new AdDownloadListener(this));
        // The bridge is registered before loadUrl, because a WebView exposes an added interface
        // only to pages loaded afterwards.
        webView.addJavascriptInterface(new WebAppInterface(this, webView), "ZssqAndroidApi");
        // An empty or null URL finishes the screen after a toast; the return keeps loadUrl from
        // running.
        if (TextUtils.isEmpty(pageInfo.getUrl())) {
            ActivityStackManager.showToast(this, "链接无效");
            finish();
            return;
        }
        webView.loadUrl(pageInfo.getUrl());
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's history and leaves the screen only when no earlier page
        // remains.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Releases the WebView's resources; webView is null if onCreate never reached
            // findViewById.
            webView.destroy();
        }
        super.onDestroy();
    }

    final void onLoadStarted() {
        progressBar.setVisibility(View.VISIBLE);
    }

    final void onLoadFinished() {
        progressBar.setVisibility(View.GONE);
    }

    /** A file offered by an ad's page: downloaded at once. */
    final void startAdDownload(String url) {
        ActivityStackManager.showToast(this, "开始下载");
        // The file name comes from AdvertHelper.getFileName for the URL. The toast appears before
        // the download is enqueued.
        downloadFile(url, AdvertHelper.getFileName(url));
    }

    /** A file offered by any other page: asks first. */
    final void startDownload(String url) {
        // Confirming hands the URL to AdDownloadConfirmListener; the cancel button only closes the
        // dialog.
        new AlertDialog.Builder(this).setTitle(R.string.download).setMessage("是否下载该文件(建议使用WIFI下载)？")
                .setPositiveButton("确认", new AdDownloadConfirmListener(this, url))
                .setNegativeButton("取消", null).show();
    }

    /**
     * Enqueues one download into the public Downloads directory under fileName, with a
     * notification kept after completion. Any exception, such as the Request constructor rejecting
     * a non-HTTP URL, ends in a failure toast instead of a crash.
     */
    final void downloadFile(String url, String fileName) {
        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setTitle(fileName);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            manager.enqueue(request);
        } catch (Exception e) {
            ActivityStackManager.showToast(this, "下载失败");
        }
    }
}
