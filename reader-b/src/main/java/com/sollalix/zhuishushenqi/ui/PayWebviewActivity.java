/*
 * Displays a payment web page in a WebView and links it to native code through a JavaScript bridge
 * named ZssqAndroidApi, which holds the current order id. Leaving with the back button, when an
 * order id is set, starts a background PayQueryTask that asks the API for the payment result and
 * posts a ToggleEvent on the shared event bus: true with a success toast if the charge order is
 * completed, false otherwise. The activity registers on that bus in onCreate so that after a login
 * it can reload the page with the account token. Downloads the page triggers go through the system
 * DownloadManager, and a URL that is already pending or running is not queued again. The static
 * helpers at the end act on an activity passed to them and use the fields set up in onCreate.
 */
package com.sollalix.zhuishushenqi.ui;

import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.githang.statusbar.StatusBarCompat;
import com.squareup.otto.Subscribe;
import com.sollalix.zhuishushenqi.IntentBuilder;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.task.ApiTask;
import com.sollalix.zhuishushenqi.event.AccountLoginEvent;
import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.event.ToggleEvent;
import com.sollalix.zhuishushenqi.model.PayResult;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;
import com.sollalix.zhuishushenqi.util.AccountUtils;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

import uk.me.lewisdeane.ldialogs.LDialogBuilder;

public class PayWebviewActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Taken from the extra_url extra; it is loaded on create and loaded again with a token
     * appended after a login event.
     */
    private String pageUrl;
    String pageTitle;
    WebView webView;
    View loadingView;
    private View backButton;
    private View forwardButton;
    /**
     * Set in onCreate from the "download" system service; downloadFile and checkAndStartDownload
     * both read it, so they work only after onCreate has run.
     */
    DownloadManager downloadManager = null;
    /**
     * Exposed to page JavaScript as ZssqAndroidApi; onBackPressed reads the order id it holds to
     * decide whether to query the payment result.
     */
    WebAppInterface jsBridge;

    /**
     * The extra keys here must match the ones onCreate reads; a null or empty orderId leaves the
     * bridge without an order, so a later back press runs no payment query.
     */
    public static Intent newIntent(Context context, String orderTitle,
                                   String url, String orderId) {
        return new IntentBuilder().setTarget(context, PayWebviewActivity.class)
                .putString("extra_title", orderTitle)
                .putString("extra_url", url)
                .putString("extra_order_id", orderId).build();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);

        StatusBarCompat.setStatusBarColor(this
                , getResources().getColor(R.color.bg_white_FF)
                , true);

        // Paired with unregister in onDestroy; onLoginEvent is delivered only while the activity
        // is registered.
        EventBusHolder.getBus().register(this);

        pageTitle = getIntent().getStringExtra("extra_title");
        setDarkTitle(pageTitle);
        getIntent().getStringExtra("finishBindCardUrl");

        downloadManager = (DownloadManager) getSystemService("download");

        webView = (WebView) findViewById(R.id.wv_web_page);
        loadingView = findViewById(R.id.pb_loading);
        backButton = findViewById(R.id.btn_back);
        forwardButton = findViewById(R.id.btn_forward);
        View reload = findViewById(R.id.btn_reload);
        // The navigation controls are hidden, and onClick below does nothing, so the page has no
        // back, forward or reload buttons.
        backButton.setVisibility(View.GONE);
        forwardButton.setVisibility(View.GONE);
        reload.setVisibility(View.GONE);
        pageUrl = getIntent().getStringExtra("extra_url");
        configureWebView();

        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setVerticalScrollBarEnabled(false);

        // The user agent is the account prefix followed by "YouShaQi"; JavaScript must stay
        // enabled for the page to call the ZssqAndroidApi bridge.
        WebSettings settings = webView.getSettings();
        String ua = AccountUtils.getUserAgentPrefix() + "YouShaQi";
        settings.setUserAgentString(ua);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);

        // Download, page-navigation and key handling are passed to helper objects, each given this
        // activity.
        webView.setDownloadListener(new PayDownloadListener(this));
        webView.setWebViewClient(new PayWebViewClient(this));
        webView.setOnKeyListener(new PayBackKeyListener(this));

        jsBridge = new WebAppInterface(this, webView);

        // The order id is set on the bridge before the bridge is added and before the page loads,
        // so the bridge holds it from the page's first run.
        String orderId = getIntent().getStringExtra("extra_order_id");
        if (!TextUtils.isEmpty(orderId)) {
            jsBridge.setWXpayOrderId(orderId);
        }

        webView.addJavascriptInterface(jsBridge, "ZssqAndroidApi");

        webView.loadUrl(pageUrl);

        if (!TextUtils.isEmpty(pageUrl)) {
            webView.loadUrl(pageUrl);
        }

    }

    /**
     * Turns off overscroll glow by calling setOverScrollMode through reflection; any reflection
     * failure is printed and ignored, so setup goes on. On API 11 and above the WebView is also
     * switched to software rendering.
     */
    private void configureWebView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            try {
                WebView.class.getMethod("setOverScrollMode", Integer.TYPE)
                        .invoke(this.webView, View.OVER_SCROLL_NEVER);
            } catch (SecurityException localSecurityException) {
                localSecurityException.printStackTrace();
            } catch (NoSuchMethodException localNoSuchMethodException) {
                localNoSuchMethodException.printStackTrace();
            } catch (IllegalArgumentException localIllegalArgumentException) {
                localIllegalArgumentException.printStackTrace();
            } catch (IllegalAccessException localIllegalAccessException) {
                localIllegalAccessException.printStackTrace();
            } catch (InvocationTargetException localInvocationTargetException) {
                localInvocationTargetException.printStackTrace();
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            this.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * s is the download URL and s1 the file name saved in the public Downloads directory; the
     * request title is the page title from the intent.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    final void downloadFile(String s, String s1) {
        Uri uri = Uri.parse(s);
        DownloadManager.Request request;
        request = new DownloadManager.Request(uri);
        request.setTitle(pageTitle);
        // Media scanning and the notification are turned on only when AdvertHelper allows download
        // notifications; otherwise the request keeps DownloadManager defaults.
        if (AdvertHelper.canShowDownloadNotification()) {
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(1);
        }
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, s1);
        try {
            // A failed enqueue is only printed; the next line still records the URL in the SDK's
            // download list.
            downloadManager.enqueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ZSReaderSDK.instance().getDownloadAds().add(s);
    }

    @Override
    public void onBackPressed() {
        // The query is started before super.onBackPressed closes the activity, and its result
        // arrives through the event bus and a toast on the application context.
        if (!TextUtils.isEmpty(jsBridge.getWxPayOrderId()))
            new PayQueryTask().startTask(new String[]{jsBridge.getWxPayOrderId()});
        super.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the activity closes without a transition animation.
        overridePendingTransition(0, 0);
    }

    /**
     * Background payment check: doInBackground gets the order id, and onPostExecute turns the
     * result into a ToggleEvent.
     */
    final class PayQueryTask extends ApiTask {
        private PayWebviewActivity activity = PayWebviewActivity.this;

        private PayResult queryPayResult(String... args) {
            try {
                // args[0] is the order id from onBackPressed; a logged-in account is needed for
                // the token, and an IOException yields null.
                return getApiService().getPayResult(args[0], AccountUtils.getAccount().getToken());
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public final Object doInBackground(Object[] params) {
            // The cast holds because onBackPressed passes a String[] to startTask.
            return queryPayResult((String[]) params);
        }

        @Override
        public final void onPostExecute(Object result) {
            PayResult payResult = (PayResult) result;

            // Success needs all three: a result, a charge order inside it, and that order marked
            // completed.
            if ((null != payResult) && (null != payResult.getChargeOrder()) && (payResult.getChargeOrder().isCompleted())) {
                // 成功调用
                EventBusHolder.getBus().post(new ToggleEvent(true));
                ActivityStackManager.showToast(this.activity.getApplicationContext(), "支付成功");
                return;
            }

            // Reached for a null result, a missing charge order or an incomplete order, so
            // listeners always get a ToggleEvent either way.
            EventBusHolder.getBus().post(new ToggleEvent(false));
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed here so it does not outlive the activity, and the bus
        // registration made in onCreate is removed.
        super.onDestroy();
        webView.destroy();
        EventBusHolder.getBus().unregister(this);
    }

    @Subscribe
    public void onLoginEvent(AccountLoginEvent event) {
        // Runs on every AccountLoginEvent while registered; the token is joined with "&", which
        // forms a valid query only when pageUrl already contains "?".
        if (AccountUtils.getAccount().getToken() != null) {
            webView.loadUrl(pageUrl + "&token=" + AccountUtils.getAccount().getToken());
        }
    }

    /**
     * Scans every DownloadManager entry for one with the same URL that is still pending or
     * running; if one is found it only shows a toast, otherwise it starts or offers the download,
     * unless the activity is finishing.
     */
    static void checkAndStartDownload(PayWebviewActivity activity, String url) {
        DownloadManager.Query query = new DownloadManager.Query();
        Cursor cursor = activity.downloadManager.query(query);
        boolean queued = false;
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Matching is an exact string comparison, so the same file reached through a
                // different URL is queued again.
                String uri = cursor.getString(cursor.getColumnIndex("uri"));
                int status = cursor.getInt(cursor.getColumnIndex("status"));
                // 1 = pending, 2 = running
                if (uri.equals(url) && (status == 1 || status == 2)) {
                    queued = true;
                    break;
                }
            }
        }
        if (!queued) {
            if (!activity.isFinishing()) {
                // Network type 1 downloads at once with a "start" toast; any other type first asks
                // for confirmation in a dialog.
                if (AdvertHelper.getNetworkType(activity) == 1) {
                    ActivityStackManager.showToast(activity, "开始下载");
                    activity.downloadFile(url, AdvertHelper.getFileNameFromUrl(url));
                    return;
                }
                // Only the positive button starts the download, through DownloadConfirmListener
                // with the same URL; cancel just closes the dialog.
                new LDialogBuilder(activity).setTitle(R.string.download)
                        .setMessage("当前网络下载需消耗流量，请小心确认")
                        .setPositiveButton(R.string.ok, new DownloadConfirmListener(activity, url))
                        .setNegativeButton(R.string.cancel, null)
                        .show();
            }
        } else {
            ActivityStackManager.showToast(activity, "已经在下载队列中");
        }
    }

    /**
     * Passes the URL on to AccountUtils.handleUrl with this activity as the context.
     */
    static void handleUrl(PayWebviewActivity activity, String url) {
        AccountUtils.handleUrl(activity, url);
    }

    /**
     * Shows the progress view set up in onCreate; hideLoading below hides it with GONE.
     */
    static void showLoading(PayWebviewActivity activity) {
        activity.loadingView.setVisibility(View.VISIBLE);
    }

    static void hideLoading(PayWebviewActivity activity) {
        activity.loadingView.setVisibility(View.GONE);
    }
}
