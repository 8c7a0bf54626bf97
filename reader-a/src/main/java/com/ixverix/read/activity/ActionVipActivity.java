package com.ixverix.read.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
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
import com.ixverix.read.remote.ServerTimeSigner;
import com.ixverix.read.remote.SignUtil;
import com.ixverix.read.session.LoginSession;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ActionVipActivity extends BaseNoSwipActivity {

    private ImageView backButton;
    private TextView titleView;
    private X5WebView mwebView;
    private ProgressBar progressBar;
    private LinearLayout errorPage;
    /**
     * Set by showErrorPage and cleared by the retry click; while it is true, reaching 100%
     * progress leaves the web view hidden so the error page stays on screen.
     */
    private boolean load_error = false;

    /**
     * Re-read from LoginSession before every list load; a null user or an empty userName means
     * nothing is loaded.
     */
    private MissUser user = null;

    private BackClickListener backListener = new BackClickListener();
    /**
     * Sent as the Referer header on every ordinary link the page navigates to.
     */
    private String referer = "http://api.bookhost.example";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_action;
    }

    @Override
    protected void initView() {
        backButton = findViewById(R.id.imgBack);
        titleView = findViewById(R.id.tvActiontTitle);
        progressBar = findViewById(R.id.progressBar);
        mwebView = findViewById(R.id.webAction);
        errorPage = findViewById(R.id.detail_webview_error);
    }

    @Override
    protected void initData() {
        titleView.setText("开通VIP");
        // The page stays hidden until onProgressChanged reports 100% with no recorded error, so a
        // half-drawn page is not shown.
        mwebView.setVisibility(View.INVISIBLE);
        loadVipList();
    }

    @Override
    protected void initListener() {
        backButton.setOnClickListener(backListener);
        mwebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Only host lookup, connect and timeout failures switch to the error page; other
                // error codes leave the web view as it is.
                if (errorCode == ERROR_HOST_LOOKUP||errorCode == ERROR_CONNECT||errorCode == ERROR_TIMEOUT)
                    showErrorPage();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, String url) {
                // WeChat H5 pay links go to whatever app handles the scheme through ACTION_VIEW;
                // the reload and the pay dialog are posted 2000 ms later, after the external app
                // has been launched.
                if (url.startsWith("weixin://wap/pay")) {
                    PrefsManager.getInstance().onEvent("vip_pay","start");
                    //weixinpay
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    YueMinAppSDK.runOnUiThreadDelay(new Runnable() {
                        @Override
                        public void run() {
                            loadVipList();
                            showPayDialog();
                        }
                    },2000L);
                    return true;
                } else if(url.contains("kfweixin")){
                    // This branch does not return here; it falls through to the final return true,
                    // so the web view never loads the kfweixin URL itself.
                    launchWeixinPay(url);
                }else if (url.contains("alipay")){
                    PrefsManager.getInstance().onEvent("vip_pay","start");
                    //zhifu baopay
                    PayTask task = new PayTask(ActionVipActivity.this);
                    // 调用H5支付sdk提供的H5->Native支付接口协议API拦截功能
                    boolean inter = task.payInterceptorWithUrl(url, true, new H5PayCallback() {
                        @Override
                        public void onPayResult(final H5PayResultModel result) {
                            final String url = result.getReturnUrl();
                            YueMinAppSDK.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A non-empty return URL is loaded and brings up the pay
                                    // dialog; an empty one shows a failure toast and reloads the
                                    // plan list instead.
                                    if (!TextUtils.isEmpty(url)) {
                                        view.loadUrl(url);
                                        showPayDialog();
                                    }else {
                                        ToastUtil.showToast("支付失败！");
                                        loadVipList();
                                    }
                                }
                            });
                        }
                    });
                    // When the SDK does not intercept the URL, the web view loads it as a normal
                    // page.
                    if (!inter) view.loadUrl(url);
                } else {
                    // No load is started while the activity is finishing; if loadUrl throws,
                    // control drops to the final return true.
                    if (!isFinishing()) {
                        try {
                            Map<String, String> extraHeaders = new HashMap<String, String>();
                            extraHeaders.put("Referer", referer);
                            view.loadUrl(url, extraHeaders);
                            return true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Both outcomes return true, so the web view never navigates on its own; every
                // load happens through the explicit loadUrl calls above.
                if (url == null || url.startsWith("http")
                        || url.startsWith("https")) {
                    return true;
                }
                return true;
            }
        });
        mwebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // Any JavaScript alert from the page is cancelled without being shown and instead
                // triggers a freshly signed reload of the plan list, the same as loadVipList.
                result.cancel();
                user = LoginSession.getCurrentUser();
                if (user != null && !TextUtils.isEmpty(user.userName)) {
                    try {
                        // The time value read here is used for both the signature and the time
                        // parameter, so the two always come from one call.
                        String l = ServerTimeSigner.getInstance().getServerTime();
                        // The message is signed in its raw form and sent URL-encoded in the query.
                        String message2 = "{username:\"" + user.userName + "\"}";
                        String sign = SignUtil.sign(message2, l, "UTF-8");
                        // firstRun picks the endpoint that serves the list; the query parameters
                        // are the same for both.
                        if(GlobalConfig.firstRun) {
                            String viplistUrl = NovelApi.baseUrl() + "viplist.action?message=" + URLEncoder.encode(message2, "UTF-8") + "&sign=" + sign + "&time=" + l + "&app_name=" + GlobalConfig.appName + "&package_name=" + GlobalConfig.packageName;
                            mwebView.loadUrl(viplistUrl);
                        }else {
                            String viplistUrl = NovelApi.baseUrl() + "kfviplist.action?message=" + URLEncoder.encode(message2, "UTF-8") + "&sign=" + sign + "&time=" + l + "&app_name=" + GlobalConfig.appName + "&package_name=" + GlobalConfig.packageName;
                            mwebView.loadUrl(viplistUrl);
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Every progress tick shows the bar and hides the page; at 100 the bar is hidden
                // and the page is revealed only if no error was recorded, so after a host lookup
                // failure the error page stays up.
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(View.VISIBLE);
                mwebView.setVisibility(View.INVISIBLE);
                if (newProgress == 100) {
                    if (!load_error) {
                        mwebView.setVisibility(View.VISIBLE);
                        errorPage.setVisibility(View.GONE);
                    }

                    progressBar.setVisibility(View.INVISIBLE);
                }
            }
        });

    }

    /**
     * Decodes the URL, drops its first 11 characters and parses the rest as JSON whose payInfo
     * object supplies every PayReq field; a missing key or bad JSON throws, is caught at the end
     * and shows nothing to the user. If sendReq accepts the request the pay dialog appears; if it
     * returns false a failure toast is shown and the plan list reloads.
     */
    private void launchWeixinPay(String url) {
        try {
            String uu = URLDecoder.decode(url, "utf-8");
            String json = uu.substring(11, uu.length());
            JSONObject jsonObject1;
            jsonObject1 = new JSONObject(json);
            jsonObject1 = jsonObject1.getJSONObject("payInfo");
            PayReq reqest = new PayReq();
            reqest.appId = jsonObject1.getString("appid");
            reqest.partnerId = jsonObject1.getString("partnerid");
            reqest.prepayId = jsonObject1.getString("prepayid");
            reqest.packageValue = jsonObject1.getString("package");
            reqest.nonceStr = jsonObject1.getString("noncestr");
            reqest.timeStamp = jsonObject1.getString("timestamp");
            reqest.sign = jsonObject1.getString("sign");
            IWXAPI api = null;
            // The API is created and registered with the appid taken from the payment payload
            // rather than a fixed value.
            api = WXAPIFactory.createWXAPI(ActionVipActivity.this, reqest.appId, false);
            api.registerApp(reqest.appId);
            boolean flag = api.sendReq(reqest);
            if (flag) {
                showPayDialog();
            } else {
                ToastUtil.showToast("支付失败！");

                user = LoginSession.getCurrentUser();
                if (user != null && !TextUtils.isEmpty(user.userName)) {
                    try {
                        String l = ServerTimeSigner.getInstance().getServerTime();
                        String message2 = "{username:\"" + user.userName + "\"}";
                        String sign = SignUtil.sign(message2, l, "UTF-8");
                        if(GlobalConfig.firstRun) {
                            String viplistUrl = NovelApi.baseUrl() + "viplist.action?message=" + URLEncoder.encode(message2, "UTF-8") + "&sign=" + sign + "&time=" + l + "&app_name=" + GlobalConfig.appName + "&package_name=" + GlobalConfig.packageName;
                            mwebView.loadUrl(viplistUrl);
                        }else {
                            String viplistUrl = NovelApi.baseUrl() + "kfviplist.action?message=" + URLEncoder.encode(message2, "UTF-8") + "&sign=" + sign + "&time=" + l + "&app_name=" + GlobalConfig.appName + "&package_name=" + GlobalConfig.packageName;
                            mwebView.loadUrl(viplistUrl);
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the signed list URL and loads it, returning without loading anything when no user is
     * logged in, which leaves the hidden web view blank. The same steps are repeated inline in
     * onJsAlert, launchWeixinPay, the retry click and the dialog's problem button, so a change to
     * the URL format has to be made in all five places.
     */
    private void loadVipList() {
        user = LoginSession.getCurrentUser();
        if (user == null || TextUtils.isEmpty(user.userName)) return;
        try {
            // The time comes from ServerTimeSigner rather than the device clock.
            String l = ServerTimeSigner.getInstance().getServerTime();
            String message2 = "{username:\"" + user.userName + "\"}";
            String sign = SignUtil.sign(message2, l, "UTF-8");
            if(GlobalConfig.firstRun) {
                String viplistUrl = NovelApi.baseUrl() + "viplist.action?message=" + URLEncoder.encode(message2, "UTF-8") + "&sign=" + sign + "&time=" + l + "&app_name=" + GlobalConfig.appName + "&package_name=" + GlobalConfig.packageName;
                mwebView.loadUrl(viplistUrl);
            }else {
                String viplistUrl = NovelApi.baseUrl() + "kfviplist.action?message=" + URLEncoder.encode(message2, "UTF-8") + "&sign=" + sign + "&time=" + l + "&app_name=" + GlobalConfig.appName + "&package_name=" + GlobalConfig.packageName;
                mwebView.loadUrl(viplistUrl);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示错误页面
     */
    private void showErrorPage() {
        // Setting the flag first keeps onProgressChanged from revealing the web view when the
        // failed load reports 100%.
        load_error = true;
        mwebView.setVisibility(View.GONE);
        errorPage.setVisibility(View.VISIBLE);
        // A new listener is attached each time the error page is shown; a click clears load_error
        // and reloads the list, and if no user is logged in it returns after clearing the flag.
        errorPage.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View view) {
                load_error = false;
                user = LoginSession.getCurrentUser();
                if (user == null || TextUtils.isEmpty(user.userName)) return;
                try {
                    String l = ServerTimeSigner.getInstance().getServerTime();
                    String message2 = "{username:\"" + user.userName + "\"}";
                    String sign = SignUtil.sign(message2, l, "UTF-8");
                    if(GlobalConfig.firstRun) {
                        String viplistUrl = NovelApi.baseUrl() + "viplist.action?message=" + URLEncoder.encode(message2, "UTF-8") + "&sign=" + sign + "&time=" + l + "&app_name=" + GlobalConfig.appName + "&package_name=" + GlobalConfig.packageName;
                        mwebView.loadUrl(viplistUrl);
                    }else {
                        String viplistUrl = NovelApi.baseUrl() + "kfviplist.action?message=" + URLEncoder.encode(message2, "UTF-8") + "&sign=" + sign + "&time=" + l + "&app_name=" + GlobalConfig.appName + "&package_name=" + GlobalConfig.packageName;
                        mwebView.loadUrl(viplistUrl);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Because the dialog cannot be cancelled, the user must pick a button: the problem button
     * reloads the plan list and keeps the screen open, while the completion button returns
     * RESULT_OK and closes.
     */
    private void showPayDialog() {
        int theme = AlertDialog.THEME_DEVICE_DEFAULT_LIGHT;
        AlertDialog.Builder builder = new AlertDialog.Builder(context, theme);
        builder.setTitle("提示");
        builder.setCancelable(false);
        builder.setNegativeButton("支付遇到问题", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                user = LoginSession.getCurrentUser();
                if (user == null || TextUtils.isEmpty(user.userName)) return;
                try {
                    String l = ServerTimeSigner.getInstance().getServerTime();
                    String message2 = "{username:\"" + user.userName + "\"}";
                    String sign = SignUtil.sign(message2, l, "UTF-8");
                    if(GlobalConfig.firstRun) {
                        String viplistUrl = NovelApi.baseUrl() + "viplist.action?message=" + URLEncoder.encode(message2, "UTF-8") + "&sign=" + sign + "&time=" + l + "&app_name=" + GlobalConfig.appName + "&package_name=" + GlobalConfig.packageName;
                        mwebView.loadUrl(viplistUrl);
                    }else {
                        String viplistUrl = NovelApi.baseUrl() + "kfviplist.action?message=" + URLEncoder.encode(message2, "UTF-8") + "&sign=" + sign + "&time=" + l + "&app_name=" + GlobalConfig.appName + "&package_name=" + GlobalConfig.packageName;
                        mwebView.loadUrl(viplistUrl);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        });

        builder.setPositiveButton("支付完成", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // RESULT_OK is set before finish so the caller receives it; it follows the user's
                // tap, not a confirmed payment.
                setResult(RESULT_OK);
                finish();
            }
        });
        builder.create().show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume so Umeng's page statistics bracket the time the
        // screen is visible.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Debounced back handler; the identity check means it acts only for clicks on backButton.
     */
    private class BackClickListener extends DebouncedClickListener {

        @Override
        public void onSafeClick(View v) {
            if (v == backButton) {
                onBackPressed();
            }

        }
    }

}
