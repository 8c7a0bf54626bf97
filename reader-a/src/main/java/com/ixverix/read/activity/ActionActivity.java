/*
 * Hosts the coin top-up web page in an X5WebView and bridges its payment links to native WeChat
 * and Alipay payment. Each reload builds a signed coinslist.action URL from the current username
 * and the server time. shouldOverrideUrlLoading routes each link by its form: WeChat H5 links go
 * to an external intent, kfweixin links become a WeChat PayReq, and alipay links go to PayTask.
 * Other links load in place with a Referer header. After a payment starts, a delayed dialog lets
 * the user confirm with RESULT_OK or reload the page. errorShown links the error view to the
 * progress handler.
 */
package com.ixverix.read.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.quavatra.base.activity.BaseNoSwipActivity;
import com.quavatra.base.common.DebouncedClickListener;
import com.quavatra.base.manager.PrefsManager;
import com.quavatra.base.shopping.ui.X5WebView;
import com.quavatra.base.util.GlobalConfig;
import com.quavatra.base.util.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.ixverix.read.R;
import com.ixverix.read.YueMinAppSDK;
import com.ixverix.read.model.MissUser;
import com.ixverix.read.remote.NovelApi;
import com.ixverix.read.remote.SignUtil;
import com.ixverix.read.remote.ServerTimeSigner;
import com.ixverix.read.session.LoginSession;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ActionActivity extends BaseNoSwipActivity {
    private ImageView backButton;
    private TextView titleView;
    private ProgressBar progressBar;
    private X5WebView webView;
    private LinearLayout errorLayout;
    /**
     * Set when a connection error shows the error layout and cleared when that layout is tapped.
     * While it is set, reaching 100 percent progress keeps the WebView hidden.
     */
    private boolean errorShown = false;

    /**
     * Re-read from LoginSession before every signed reload, so a logout or account switch is
     * picked up; a null user or empty name skips the reload.
     */
    private MissUser currentUser = null;
    private ClickHandler clickHandler = new ClickHandler();
    /**
     * Sent as the Referer header whenever an ordinary link is loaded in place.
     */
    private String refererUrl = "http://api.bookapp.example";

    private void launchWeixinPay(String result) {
        try {
            String s = URLDecoder.decode(result, "utf-8");
            // Precondition: the decoded text starts with the prefix, because exactly its length is
            // cut off. The caller only checks that the URL contains kfweixin.
            String payStr = s.substring("kfweixin://".length(), s.length());
            Log.e("actionlog---", payStr);
            JSONObject jsonObject = new JSONObject(payStr);
            JSONObject msg = jsonObject.getJSONObject("payInfo");
            PayReq req = new PayReq();
            req.appId = msg.getString("appid");
            req.partnerId = msg.getString("partnerid");
            req.prepayId = msg.getString("prepayid");
            req.packageValue = msg.getString("package");
            req.nonceStr = msg.getString("noncestr");
            req.timeStamp = msg.getString("timestamp");
            req.sign = msg.getString("sign");
            // The API client uses the app id from the payment payload, and the same id is
            // registered just before sending; false turns off the SDK's signature check.
            final IWXAPI api = WXAPIFactory.createWXAPI(this, req.appId, false);
            api.registerApp(req.appId);
            // A true result means the request was handed to WeChat, so the user is asked to
            // confirm the outcome; false shows a failure toast and reloads the top-up page.
            final boolean result0 = api.sendReq(req);
            if (result0) {
                showPaymentDialog();
            } else {
                ToastUtil.showToast("支付失败！");
                currentUser = LoginSession.getCurrentUser();
                if (currentUser == null || TextUtils.isEmpty(currentUser.userName)) {
                    return;
                }
                try {
                    // The server time is fetched and signed together with the fixed username
                    // message. Only the message is URL-encoded; the sign and time are appended as
                    // they are, followed by the app and package names.
                    String time = ServerTimeSigner.getInstance().getServerTime();
                    String newMsg = "{username:\"" + currentUser.userName + "\"}";
                    String sign = SignUtil.sign(newMsg, time, "UTF-8");
                    String url = NovelApi.baseUrl() + "coinslist.action?message=" + URLEncoder.encode(newMsg,
                       "UTF-8") + "&sign=" + sign + "&time=" + time + "&app_name=" + GlobalConfig.appName + "&package_name=" + GlobalConfig.packageName;
                    webView.loadUrl(url);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from onReceivedError for host lookup, connect and timeout failures. It swaps the
     * WebView for the error layout and sets errorShown.
     */
    private void showErrorView() {
        errorShown = true;
        webView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        // A new listener replaces the earlier one each time the error view is shown. A tap clears
        // errorShown before reloading, so the next 100 percent progress reveals the WebView again.
        errorLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View view) {
                errorShown = false;
                currentUser = LoginSession.getCurrentUser();
                if (currentUser == null || TextUtils.isEmpty(currentUser.userName)) {
                    return;
                }
                try {
                    String time = ServerTimeSigner.getInstance().getServerTime();
                    String msg = "{username:\"" + currentUser.userName + "\"}";
                    String sign = SignUtil.sign(msg, time, "UTF-8");
                    String url = NovelApi.baseUrl() + "coinslist.action?message=" + URLEncoder.encode(msg,
                       "UTF-8") + "&sign=" + sign + "&time=" + time + "&app_name=" + GlobalConfig.appName + "&package_name=" + GlobalConfig.packageName;
                    webView.loadUrl(url);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts the payment confirmation dialog to the UI thread with a 2000 ms delay. It is used
     * after WeChat H5, WeChat SDK and Alipay payments start.
     */
    private void showPaymentDialog() {
        YueMinAppSDK.runOnUiThreadDelay(new Runnable() {
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
                builder.setTitle("提示");
                builder.setNegativeButton("支付遇到问题", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // "Payment problem" reloads the signed top-up page, using the same user
                        // check and signing as initData.
                        currentUser = LoginSession.getCurrentUser();
                        if (currentUser == null || TextUtils.isEmpty(currentUser.userName)) {
                            return;
                        }
                        try {
                            String time = ServerTimeSigner.getInstance().getServerTime();
                            String msg = "{username:\"" + currentUser.userName + "\"}";
                            String sign = SignUtil.sign(msg, time, "UTF-8");
                            String url = NovelApi.baseUrl() + "coinslist.action?message=" + URLEncoder.encode(msg,
                               "UTF-8") + "&sign=" + sign + "&time=" + time + "&app_name=" + GlobalConfig.appName + "&package_name=" + GlobalConfig.packageName;
                            webView.loadUrl(url);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                });
                builder.setPositiveButton("支付完成", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // RESULT_OK reaches the activity that started this one for a result.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
                builder.create().show();
            }
        }, 2000L);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_action;
    }

    @Override
    protected void initView() {
        backButton = (ImageView) findViewById(R.id.imgBack);
        titleView = (TextView) findViewById(R.id.tvActiontTitle);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        webView = (X5WebView) findViewById(R.id.webAction);
        errorLayout = (LinearLayout) findViewById(R.id.detail_webview_error);
    }

    @Override
    protected void initData() {
        titleView.setText("书币充值");
        // Kept invisible while the page loads; onProgressChanged makes it visible at 100.
        webView.setVisibility(View.INVISIBLE);
        currentUser = LoginSession.getCurrentUser();
        // With no logged-in user or an empty username, nothing is loaded and the WebView stays
        // invisible.
        if (currentUser == null || TextUtils.isEmpty(currentUser.userName)) {
            return;
        }
        try {
            String time = ServerTimeSigner.getInstance().getServerTime();
            String msg = "{username:\"" + currentUser.userName + "\"}";
            String sign = SignUtil.sign(msg, time, "UTF-8");
            String url = NovelApi.baseUrl() + "coinslist.action?message=" + URLEncoder.encode(msg, "UTF-8") + "&sign=" + sign + "&time=" + time + "&app_name=" + GlobalConfig.appName + "&package_name=" + GlobalConfig.packageName;
            webView.loadUrl(url);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initListener() {
        backButton.setOnClickListener(clickHandler);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                // Only host lookup, connect and timeout errors switch to the error view; other
                // error codes leave the page as it is.
                switch (errorCode) {
                    case WebViewClient.ERROR_HOST_LOOKUP:
                    case WebViewClient.ERROR_CONNECT:
                    case WebViewClient.ERROR_TIMEOUT:
                        showErrorView();
                        break;
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, String url) {
                // WeChat H5 pay links are handed to the system as an ACTION_VIEW intent and the
                // confirmation dialog is scheduled; returning true keeps the WebView from loading
                // the link itself.
                if (url.startsWith("weixin://wap/pay")) {//微信协议
                    PrefsManager.getInstance().onEvent("vip_pay", "start");
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    ActionActivity.this.startActivity(intent);
                    showPaymentDialog();
                    return true;
                } else if (url.contains("kfweixin")) {
                    launchWeixinPay(url);//启动微信!
                    return true;
                } else if (url.contains("alipay")) {//支付宝协议
                    PrefsManager.getInstance().onEvent("vip_pay", "start");
                    PayTask task = new PayTask(ActionActivity.this);
                    boolean payResult = task.payInterceptorWithUrl(url, true,
                       new H5PayCallback() {
                           @Override
                           public void onPayResult(final H5PayResultModel result) {
                               final String returnUrl = result.getReturnUrl();
                               // WebView and toast calls are posted to the UI thread. A non-empty
                               // return URL is loaded and followed by the confirmation dialog; an
                               // empty one counts as failure and reloads the signed top-up page.
                               YueMinAppSDK.runOnUiThread(new Runnable() {
                                   public void run() {
                                       if (!TextUtils.isEmpty(returnUrl)) {
                                           view.loadUrl(returnUrl);
                                           showPaymentDialog();
                                       } else {
                                           ToastUtil.showToast("支付失败！");
                                           currentUser = LoginSession.getCurrentUser();
                                           if (currentUser == null || TextUtils.isEmpty(currentUser.userName)) {
                                               return;
                                           }
                                           try {
                                               String time = ServerTimeSigner.getInstance().getServerTime();
                                               String msg = "{username:\"" + currentUser.userName + "\"}";
                                               String sign = SignUtil.sign(msg, time, "UTF-8");
                                               String url = NovelApi.baseUrl() + "coinslist.action?message=" + URLEncoder.encode(msg, "UTF-8") + "&sign=" + sign + "&time=" + time + "&app_name=" + GlobalConfig.appName + "&package_name=" + GlobalConfig.packageName;
                                               webView.loadUrl(url);
                                           } catch (UnsupportedEncodingException e) {
                                               e.printStackTrace();
                                           }
                                       }
                                   }
                               });
                           }
                       });
                    if (!payResult) {
                        view.loadUrl(url);
                    }
                } else {
                    // Once the activity is finishing, links are swallowed without being loaded.
                    if (isFinishing()) {
                        return true;
                    }
                    try {
                        Map<String, String> extraHeaders = new HashMap<String, String>();
                        extraHeaders.put("Referer", refererUrl);
                        // Loads the link in this WebView with the Referer header. If loadUrl
                        // throws, the method still returns true below.
                        view.loadUrl(url, extraHeaders);
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (url.startsWith("http")) {
                } else if (url.startsWith("https")) {
                }
                // Every path returns true, so the WebView never follows a link on its own; alipay
                // links reach this line after PayTask or the fallback load.
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
                // cancel() answers the alert without showing a dialog. The page is then reloaded
                // with a fresh signature, so any JavaScript alert from the page triggers a reload.
                jsResult.cancel();
                currentUser = LoginSession.getCurrentUser();
                if (currentUser == null || TextUtils.isEmpty(currentUser.userName)) {
                    return true;
                }
                try {
                    String time = ServerTimeSigner.getInstance().getServerTime();
                    String msg = "{username:\"" + currentUser.userName + "\"}";
                    String sign = SignUtil.sign(msg, time, "UTF-8");
                    String url2 = NovelApi.baseUrl() + "coinslist.action?message=" + URLEncoder.encode(msg, "UTF-8") + "&sign=" + sign + "&time=" + time + "&app_name=" + GlobalConfig.appName + "&package_name=" + GlobalConfig.packageName;
                    ActionActivity.this.webView.loadUrl(url2);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Returning true tells the WebView the alert has been handled here.
                return true;
            }

            @Override
            public void onProgressChanged(WebView webView, int progress) {
                super.onProgressChanged(webView, progress);
                progressBar.setProgress(progress);
                progressBar.setVisibility(View.VISIBLE);
                ActionActivity.this.webView.setVisibility(View.INVISIBLE);
                if (progress == 100) {
                    if (!errorShown) { //完成变为可视
                        ActionActivity.this.webView.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                    }
                    progressBar.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The onPause and onResume calls to MobclickAgent are made in pairs so its session
        // tracking covers this screen.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Only the back image is wired to this handler; it behaves like the system back key.
     */
    private class ClickHandler extends DebouncedClickListener {
        @Override
        public void onSafeClick(View view) {
            if (view == backButton) {
                ActionActivity.this.onBackPressed();
            }
        }
    }
}
