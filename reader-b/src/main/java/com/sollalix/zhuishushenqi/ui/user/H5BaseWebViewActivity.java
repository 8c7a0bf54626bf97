/*
 * Web page activity. onCreate reads the title and URL extras and picks a title bar by page kind.
 * It then enables JavaScript and DOM storage, attaches the client, chrome client, download
 * listener and the ZssqApi bridge, and loads the URL with the user's token appended. Those helpers
 * call back into the static methods here, passing the activity, for load progress, URL requests,
 * fullscreen, file picking and downloads. Downloads go through DownloadManager after a check for a
 * duplicate and, unless the network type is 1, a confirmation dialog.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.AppConfig;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;
import com.sollalix.zhuishushenqi.httputils.HttpManager;
import com.sollalix.zhuishushenqi.httputils.HttpRequestMethod;
import com.sollalix.zhuishushenqi.model.ShareEntrty;
import com.sollalix.zhuishushenqi.model.ThemeWeekShareModel;
import com.sollalix.zhuishushenqi.ui.BaseActivity;
import com.sollalix.zhuishushenqi.ui.ShareMenuDialog;
import com.sollalix.zhuishushenqi.ui.WebAppInterface;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.ui.bookinfo.bookdetail.BookDetailHelper;
import com.sollalix.zhuishushenqi.util.AccountUtils;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;

import java.io.File;
import java.net.URLDecoder;
import java.util.HashMap;

import uk.me.lewisdeane.ldialogs.LDialogBuilder;

/**
 * The generic in-app web page: shows the page of extra_url under the title extra_title, answers
 * the page's calls made through URLs and through the ZssqApi interface.
 */
public class H5BaseWebViewActivity extends BaseActivity {
    /**
     * The request code onActivityResult matches to send the picked image back to filePathCallback.
     */
    static final int REQUEST_FILE_CHOOSER = 1001;

    WebView webView;
    View loadingView;
    String title;
    String url;
    /** Title and URL the page is reopened with when it leaves fullscreen video. */
    String videoTitle;
    String videoUrl;
    /**
     * The page's pending file request. onActivityResult answers it once and then sets it to null.
     */
    ValueCallback<Uri[]> filePathCallback;
    /**
     * Taken from the system in onCreate; both downloadWithManager and startDownload use it.
     */
    DownloadManager downloadManager;

    public static Intent newIntent(Context context, String title, String url) {
        Intent intent = new Intent(context, H5BaseWebViewActivity.class);
        intent.putExtra("extra_title", title);
        intent.putExtra("extra_url", url);
        return intent;
    }

    public static Intent createIntent(Context context, String title, String url) {
        return newIntent(context, title, url);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5_base_webview);
        this.title = getIntent().getStringExtra("extra_title");
        this.url = getIntent().getStringExtra("extra_url");
        this.videoTitle = this.title;
        this.videoUrl = this.url;
        // The book-list check comes first, so a URL under AppConfig.bookListUrl gets the two-icon
        // bar even when the title is 排行榜.
        if (isBookListPage()) {
            setTitleTwoIconAction(this.title, R.drawable.ic_action_search, R.drawable.ic_action_booklist, new BookListNavListener(this));
        } else if ("排行榜".equals(this.title)) {
            setTitleTextIconAction(this.title, "", R.drawable.ic_action_search, new SearchNavListener(this));
        } else {
            setTitle2(this.title);
        }
        this.webView = (WebView) findViewById(R.id.wv_web_page);
        this.loadingView = findViewById(R.id.pb_loading);
        this.downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Compatibility mode lets an HTTPS page load some HTTP content rather than blocking all of
        // it.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        this.webView.setVerticalScrollBarEnabled(false);
        // Page scripts reach the WebAppInterface object as window.ZssqApi.
        this.webView.addJavascriptInterface(new WebAppInterface(this, this.webView), "ZssqApi");
        this.webView.setWebViewClient(new H5BaseWebViewClient(this));
        this.webView.setWebChromeClient(new H5FullscreenChromeClient(this));
        this.webView.setDownloadListener(new H5BaseDownloadListener(this));
        // A missing extra_url leaves the WebView blank, because nothing else loads it here.
        if (this.url != null) {
            this.webView.loadUrl(withToken(this.url));
        }
        ActivityStackManager.getInstance().addActivity(this);
    }

    /** The signed-in user's token goes along with the page address. */
    private static String withToken(String pageUrl) {
        // The URL stays unchanged when nobody is signed in, when the account has no token, or when
        // the string already contains token= anywhere.
        if (AccountUtils.getAccount() == null || AccountUtils.getAccount().getToken() == null || pageUrl.contains("token=")) {
            return pageUrl;
        }
        // Example: a/b?x=1 becomes a/b?x=1&token=T, and a/b becomes a/b?token=T; the token is
        // appended as it is.
        return pageUrl + (pageUrl.contains("?") ? "&" : "?") + "token=" + AccountUtils.getAccount().getToken();
    }

    public boolean isBookListPage() {
        // Either the exact title 书单详情 or a URL starting with AppConfig.bookListUrl counts. A null
        // URL or a null prefix only turns off the second test.
        return "书单详情".equals(this.title)
                || (this.url != null && AppConfig.bookListUrl != null && this.url.startsWith(AppConfig.bookListUrl));
    }

    static void onPageLoadStarted(H5BaseWebViewActivity activity) {
        if (activity.loadingView != null) {
            activity.loadingView.setVisibility(View.VISIBLE);
        }
    }

    static void onPageLoadFinished(H5BaseWebViewActivity activity) {
        if (activity.loadingView != null) {
            activity.loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Answers what the page asks for by loading a URL: the user's data, a share, adding a book,
     * opening a book, login or another web page.
     */
    static void onUrlLoading(H5BaseWebViewActivity activity, String url) {
        // The URL is decoded once at the start, so keywords and parameters are matched on the
        // decoded text.
        String decodedUrl = URLDecoder.decode(url);
        HashMap<String, String> params = parseQuery(decodedUrl);
        try {
            // Keywords are tested with contains in this order, and only the first match acts. For
            // example, a URL holding share, { and login is handled as a share.
            if (decodedUrl.contains("getUserInfo")) {
                String callback = params.get("callback");
                // Only a name that starts with a letter, _ or $ and continues with word
                // characters, $ or dots is called back. Anything else ends the request with no
                // answer.
                if (callback == null || !callback.matches("[A-Za-z_$][\\w$.]*")) {
                    return;
                }
                // A signed-out user gets empty strings, so the callback always receives both
                // fields.
                String nickname = "";
                String avatar = "";
                if (AccountUtils.getAccount() != null && AccountUtils.getAccount().getUser() != null) {
                    nickname = AccountUtils.getAccount().getUser().getNickname();
                    avatar = AccountUtils.getAccount().getUser().getAvatar();
                }
                // Example: callback cb, nickname Tom and avatar a.png run
                // cb({nickname:"Tom",avatar:"a.png"}) in the page, after escapeJs has been applied
                // to both values.
                activity.webView.loadUrl("javascript:" + callback + "({nickname:\"" + escapeJs(nickname)
                        + "\",avatar:\"" + escapeJs(avatar) + "\"})");
            } else if (decodedUrl.contains("share") && decodedUrl.contains("{")) {
                // This branch is reached only when the decoded URL holds both share and a {. If
                // parseShareEntity returns null, no dialog appears.
                ShareEntrty share = H5ActionbarWebViewActivity.parseShareEntity(decodedUrl);
                if (share != null) {
                    // source and tag come from the query string and may be null.
                    new ShareMenuDialog(activity, new ShareRequest(activity, share.getTitle(), share.getContent(),
                            share.getLink(), share.getIcon(), params.get("source"), params.get("tag"))).createDialog().show();
                }
            } else if (decodedUrl.contains("addBook") && params.get("bookId") != null) {
                // A URL with addBook but no bookId falls through to the bookDetail and login
                // tests.
                BookDetailHelper.loadBookInfo(params.get("bookId"), new BookAddCallback(activity));
            } else if (decodedUrl.contains("bookDetail") && params.get("bookId") != null) {
                activity.startActivity(NewBookInfoActivity.createIntent(activity, params.get("bookId")));
            } else if (decodedUrl.contains("login") && AccountUtils.getAccount() == null) {
                activity.startActivity(AuthLoginActivity.buildIntent(activity));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static HashMap<String, String> parseQuery(String url) {
        HashMap<String, String> params = new HashMap<>();
        // With no ? the index is -1, so substring(0) treats the whole URL as the query.
        int start = url.indexOf('?');
        for (String pair : url.substring(start + 1).split("&")) {
            int eq = pair.indexOf('=');
            // Example: x=1&y&=2&z=a=b gives x=1 and z=a=b. y has no = and =2 has an empty key, so
            // both are skipped, and a repeated key overwrites the earlier one.
            if (eq > 0) {
                params.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return params;
    }

    private static String escapeJs(String value) {
        // Backslashes are doubled before quotes are escaped, so the backslash added for a quote is
        // not doubled again; null becomes empty.
        return value == null ? "" : value.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    static void enterFullScreen(H5BaseWebViewActivity activity) {
        // Hides the status bar and the action bar, and nothing in this method restores them.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().hide();
        }
    }

    static void showFileChooser(H5BaseWebViewActivity activity) {
        // Any app that can return an openable image may answer, and the result comes back in
        // onActivityResult under REQUEST_FILE_CHOOSER.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        activity.startActivityForResult(Intent.createChooser(intent, "选择文件"), REQUEST_FILE_CHOOSER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that arrives with no pending callback is ignored.
        if (requestCode == REQUEST_FILE_CHOOSER && this.filePathCallback != null) {
            // A cancel, a missing intent or a missing URI all answer null, which tells the WebView
            // that nothing was chosen.
            Uri picked = (resultCode == RESULT_OK && data != null) ? data.getData() : null;
            this.filePathCallback.onReceiveValue(picked == null ? null : new Uri[]{picked});
            this.filePathCallback = null;
        }
    }

    /** A finished theme-week share is reported, and the reward in the answer is toasted. */
    static void onThemeWeekShared(H5BaseWebViewActivity activity) {
        // A signed-out user sends nothing and sees nothing.
        if (AccountUtils.getAccount() == null) {
            return;
        }
        final ShareResultCallback callback = new ShareResultCallback(activity);
        HashMap<String, String> params = new HashMap<>();
        params.put("token", AccountUtils.getAccount().getToken());
        HttpManager.getInstance().requestMainThread(HttpRequestMethod.POST, ApiService.getBaseUrl() + "/user/share/themeweek",
                params, ThemeWeekShareModel.class, new ResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        // A null success result reaches neither callback method.
                        if (result != null) {
                            callback.OnSuccess(result);
                        }
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        callback.onFailure(errorInfo);
                    }
                });
    }

    /** Not yet queued: downloads at once on wifi, otherwise after the user agrees. */
    static void downloadWithManager(H5BaseWebViewActivity activity, String url) {
        // An empty query returns every download the manager knows, and the loop scans them for the
        // same URL.
        Cursor cursor = activity.downloadManager.query(new DownloadManager.Query());
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    // The columns are looked up by the names uri and status, which are the values
                    // of DownloadManager.COLUMN_URI and COLUMN_STATUS.
                    String queuedUri = cursor.getString(cursor.getColumnIndex("uri"));
                    int status = cursor.getInt(cursor.getColumnIndex("status"));
                    // Only a pending or running entry with exactly this URL blocks a new request;
                    // paused, failed or finished entries do not.
                    if (url.equals(queuedUri) && (status == DownloadManager.STATUS_PENDING || status == DownloadManager.STATUS_RUNNING)) {
                        ActivityStackManager.showToast(activity, "已经在下载队列中");
                        return;
                    }
                }
            } finally {
                cursor.close();
            }
        }
        // This is checked after the query, so no toast or dialog is built on a finishing activity.
        if (activity.isFinishing()) {
            return;
        }
        // Network type 1 downloads at once to the path from AdvertHelper.getFilePath, and any
        // other type goes to the confirmation dialog.
        if (AdvertHelper.getNetworkType(activity) == 1) {
            ActivityStackManager.showToast(activity, "开始下载");
            startDownload(activity, url, AdvertHelper.getFilePath(url));
            return;
        }
        // Only the positive button acts, through DownloadDialogListener with the activity and URL;
        // cancel just closes the dialog.
        new LDialogBuilder(activity).setTitle(R.string.download)
                .setMessage("当前网络下载需消耗流量，请小心确认")
                .setPositiveButton(R.string.ok, new DownloadDialogListener(activity, url))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /** Without a download manager the file is handed to the browser. */
    static void downloadWithoutManager(H5BaseWebViewActivity activity, String url) {
        try {
            // startActivity throws when no app handles the URL, and that exception is printed and
            // ignored.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void startDownload(H5BaseWebViewActivity activity, String url, String filePath) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(activity.title);
        // Media scanning and the completion notification are set only when AdvertHelper allows the
        // notification.
        if (AdvertHelper.shouldShowDownloadNotification()) {
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        }
        request.setDestinationUri(Uri.fromFile(new File(filePath)));
        try {
            activity.downloadManager.enqueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The URL is added to the SDK's download list even when enqueue threw.
        ZSReaderSDK.instance().getDownloadAds().add(url);
    }

    @Override
    public void onBackPressed() {
        // Back first walks the page history, and the activity closes only once the history is
        // exhausted.
        if (this.webView != null && this.webView.canGoBack()) {
            this.webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.webView != null) {
            this.webView.destroy();
        }
        ActivityStackManager.getInstance().removeActivity(this);
    }
}
