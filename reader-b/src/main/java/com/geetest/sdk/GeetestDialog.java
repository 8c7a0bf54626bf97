/*
 * Shows a captcha web page inside a WebView hosted by a dialog and passes the page's events to a
 * GeetestListener. The constructor builds the page query from the challenge values, measures the
 * dialog width from the screen and starts the load; onCreate then sizes the WebView for the
 * current orientation. The page reports results, close, ready and errors through JsBridge, while
 * the WebView's own listener reports load success, failure and readiness timeouts. The flags
 * ready, readyReceived and callbackHandled are shared by both paths, so only the first of a
 * timeout or a ready signal is reported. Events that arrive before setGtListener is called are
 * dropped.
 */
package com.geetest.sdk;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class GeetestDialog extends Dialog {

    /**
     * Log tag shared by the bridge callbacks and the readiness log.
     */
    private static final String TAG = "O00000o0";

    private String mode = "embed";
    // 网页前端显示的语言
    private String language = "zh-cn";
    /**
     * When true, the page loads over http instead of https and the query carries debug=true.
     */
    private Boolean debug = false;
    /**
     * Kept so the inner JsBridge can check this dialog's visibility.
     */
    private Dialog dialog = this;
    private GeetestListener listener;
    private int timeout = 10000;
    /**
     * Tracks show() and dismiss() calls, and is set even when the activity is finishing and the
     * window is not actually shown.
     */
    public Boolean shown = false;
    private String url = "";
    private String gt;
    /**
     * Cleared by the first WebView readiness callback, so any later one sends nothing.
     */
    boolean ready = true;
    /**
     * Set when a timeout or page error has been reported; gtReady then stays silent.
     */
    boolean callbackHandled = false;
    /**
     * Set by gtReady; WebView readiness callbacks are ignored from then on.
     */
    boolean readyReceived = false;

    private GT3GtWebView webView;
    private String challenge;
    private String apiServer;
    private String staticServers;
    private String type;
    private String typeValue;
    private String urlParams;
    /**
     * Height as a percentage of width in portrait; 0 lets the WebView wrap its content instead.
     */
    private int widthPercent;

    private Context context;
    /**
     * Pixel size from getDialogWidth, measured once at construction and reused as the height in
     * landscape.
     */
    private int width;
    private  int height;

    /**
     * Loading starts here, before show(), so the page can become ready while the dialog is still
     * hidden.
     */
    public GeetestDialog(Context context, String gt, String challenge, String apiServer,
                         String staticServers, String type, String typeValue, String language,
                         int widthPercent, int timeout, String cookieVal, boolean debugFlag) {
        super(context);
        this.language = language;
        this.widthPercent = widthPercent;
        this.context = context;
        this.gt = gt;
        this.challenge = challenge;
        // An empty apiServer falls back to the default host.
        if (apiServer.equals("") || apiServer.length() == 0) {
            this.apiServer = "api.geetest.com";
        } else {
            this.apiServer = apiServer;
        }
        // Brackets are stripped, so a list such as [a,b] goes into the query as a,b.
        this.staticServers = staticServers.replace("[","").replace("]","");
        this.type = type;
        this.typeValue = typeValue;
        this.debug = debugFlag;
        // webview配置
        setupWebView(context, timeout, cookieVal);
    }

    /**
     * The bridge is registered under JSInterface, the name dismiss() later removes, before the
     * page loads, so the page's script can reach it.
     */
    private void setupWebView(Context context, int timeout, String cookieVal) {
        try {
            GeetestLog.debug("GtDialog", "cookie: " + (cookieVal == null ? "null" : "***"));

            this.webView = new GT3GtWebView(context);
            this.webView.setTimeout(timeout);
            this.webView.addJavascriptInterface(new JsBridge(), "JSInterface");

            // type serves both as a parameter name and as the value of type, so type x with
            // typeValue y adds &x=y&type=x.
            urlParams = "?&gt="+gt
                    +"&challenge="+challenge
                    +"&lang="+language
                    +"&title=&"
                    +type+"="+typeValue
                    +"&type="+type
                    +"&api_server="+apiServer
                    +"&static_servers="+staticServers
                    +"&width=100%&timeout="+timeout
                    +"&debug="+debug;

            // width is measured once from the screen at this moment; updateLayout reuses it after
            // rotation instead of measuring again.
            this.width = getDialogWidth();
            this.height = getDialogHeight();
          
            if (debug) {
                url = "http://static.geetest.com/static/appweb/app3-index.html" + urlParams;
            } else {
                url = "https://static.geetest.com/static/appweb/app3-index.html"+ urlParams;
            }

            GeetestLog.debug("GtDialog", "url: "+url);
            webView.initSettings();
            webView.loadUrl(url);
            webView.buildLayer();

        } catch (Exception e) {
            if (listener != null) {
                callbackHandled = true;
                GeetestLog.debug("Geetest", "webview丢失 错误码：" + "204_3");
                listener.onStatus("webview丢失", "204_3", false);
            }
        }

        // Relays the WebView's own load results. onCallReady sends at most one status: ready is
        // cleared on its first run, and nothing is sent if gtReady came first.
        webView.setGtWebViewListener(new GT3GtWebView.GtWebViewListener() {
            @Override
            public void onSuccess() {
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onFailure() {
                if (listener != null) {
                    listener.onFailure();
                }
            }

            @Override
            public void onCallReady(String s, Boolean aBoolean) {
                GeetestLog.info(TAG, "gtCallReady-->" + s +", status"+aBoolean);
                if (!readyReceived) {
                    if (ready) {
                        callbackHandled = true;
                        ready = false;
                        if (listener != null){
                            // After release() the context is null, so a fixed text replaces the
                            // localized timeout message.
                            if (context != null) {
                                listener.onStatus(context.getString(Gt3GeetestTestMsg.getOvertime()), s, aBoolean);
                            } else {
                                GeetestLog.info("Geetest", "webview加载阶段出现错误，错误码：" + s);
                                listener.onStatus("webview超时",s,aBoolean);
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public boolean isShowing() {
        return super.isShowing();
    }

    private float getDensity() {
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        return metrics.density;
    }

    /**
     * Takes the screen width in portrait or three quarters of the height in landscape, then four
     * fifths of that, and clamps the result in dp for the density band. Example: 1080 px wide at
     * density 2.625 gives 864 px, about 329 dp, inside 250 to 340, so 864 is returned; at 1440 px
     * wide it gives 1152 px, about 439 dp, so it drops to 891 px.
     */
    public int getDialogWidth() {
        int height = ScreenUtils.getScreenHeight(getContext());
        int width = ScreenUtils.getScreenWidth(getContext());

        int max = (height < width) ? (height * 3 / 4) : width;
        max = max * 4 / 5;
        float density = getDensity();


        // Bands in dp: below density 1.5 the range is 210 to 275, below 2 it is 230 to 280, below
        // 3 it is 250 to 340, and from 3 up 270 to 348.
        if (density < 1.5) {
            if ((int) (max / density + 0.5f) < 210) {
                max = (int) (density * 209.5f);
            }

            if ((int) (max / density + 0.5f) > 275) {
                max = (int) (density * 274.5f);
            }
        } else if (density < 2) {
            if ((int) (max / density + 0.5f) < 230) {
                max = (int) (density * 229.5f);
            }

            if ((int) (max / density + 0.5f) > 280) {
                max = (int) (density * 279.5f);
            }
        } else if (density < 3) {
            if ((int) (max / density + 0.5f) < 250) {
                max = (int) (density * 249.5f);
            }

            if ((int) (max / density + 0.5f) > 340) {
                max = (int) (density * 339.5f);
            }
        } else {
            if ((int) (max / density + 0.5f) < 270) {
                max = (int) (density * 269.5f);
            }

            if ((int) (max / density + 0.5f) > 348) {
                max = (int) (density * 347.5f);

            }
        }

        return max;
    }

    public int getDialogHeight() {
        float density = getDensity();
        // The height is fixed at 500 dp, so density 2 gives 1000 px.
        int max = (int) (density * 500);
        return max;
    }

    public void setGtListener(GeetestListener listener) {
        this.listener = listener;
    }

    /**
     * The title feature must be requested before setContentView, and getLayoutParams has values
     * only once setContentView has attached the WebView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(webView);
        // In portrait the width is fixed and the height is width times widthPercent/100; in
        // landscape that size becomes the height and the width is divided instead. Example: width
        // 864 and widthPercent 50 give 864 by 432 in portrait and 1728 by 864 in landscape.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            ViewGroup.LayoutParams params = webView.getLayoutParams();
            params.width    = width;
            params.height = (widthPercent != 0) ? (int) (width * (widthPercent / 100f))  : WindowManager.LayoutParams.WRAP_CONTENT;
            webView.setLayoutParams(params);
        } else {
            ViewGroup.LayoutParams params = webView.getLayoutParams();
            params.height = width;
            params.width = (widthPercent != 0) ? (int) (width / (widthPercent / 100f)) : WindowManager.LayoutParams.WRAP_CONTENT;
            webView.setLayoutParams(params);
        }
    }

    //更新布局
    public void updateLayout() {
        // Reapplies the onCreate sizing with the stored width; it does nothing after release() or
        // while the dialog is hidden.
        if (this.context != null) {
            if (isShowing()) {
                if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    ViewGroup.LayoutParams params = webView.getLayoutParams();
                    params.width    = width;
                    params.height = (widthPercent != 0) ? (int) (width * (widthPercent / 100f))  : WindowManager.LayoutParams.WRAP_CONTENT;
                    webView.setLayoutParams(params);
                } else {
                    ViewGroup.LayoutParams params = webView.getLayoutParams();
                    params.height = width;
                    params.width = (widthPercent != 0) ? (int) (width / (widthPercent / 100f)) : WindowManager.LayoutParams.WRAP_CONTENT;
                    webView.setLayoutParams(params);
                }
            }
        }
    }
    /**
     * With context null the bridge methods skip their UI-thread callbacks, and the WebView
     * listener falls back to fixed text.
     */
    public void release() {
        context = null;
        if (webView != null) {
            webView.destroy();
        }
        webView = null;
    }

    @Override
    public void show() {
        // shown is set before the check, so it becomes true even when the window stays hidden.
        shown = true;
        // context must be an Activity, since it is cast; the window only opens while that activity
        // is not finishing.
        if (((Activity)context)!=null && !((Activity) context).isFinishing()){
            super.show();
        }
    }

    @Override
    public void dismiss() {
        shown = false;
        // The WebView is torn down in order: the bridge is removed, the view is detached from its
        // parent, its children cleared, then destroyed. A destroyed WebView can't be reused and
        // only the constructor loads the page, so showing the captcha again takes a new dialog.
        if (webView != null) {
            webView.removeJavascriptInterface("JSInterface");
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        }
        if (((Activity)context)!=null && !((Activity) context).isFinishing()){
            super.dismiss();
        }
    }

    /**
     * Keyframes are in pixels: two swings of 4 px each way over 500 ms, ending back at 0.
     */
    public void shakeWebView() {
        // shake horizontally
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(webView, "translationX", 0, 2, 4, 2, 0, -2, -4, -2, 0, 2, 4, 2, 0, -2,-4,-2,0);
        anim1.setDuration(500);
        anim1.start();
    }

    /**
     * onStatus gets a message, a code string and a readiness flag; readiness reaches it with empty
     * texts and true, errors with false.
     */
    public interface GeetestListener {
        void onClose();
        void onRetry();
        void onSuccess();
        void onFailure();
        void onResult(boolean success, String result);
        void onStatus(String content, String status, Boolean ready);
    }

    /**
     * The page's script calls these methods off the UI thread, so listener calls are posted to the
     * UI thread; most skip that once context is released or the activity is finishing.
     */
    public class JsBridge {

        @JavascriptInterface
        public void gtCallBack(final String result, final String message, final String validate) {
            GeetestLog.info(TAG, "JavascriptInterface gtCallBack-->" + result + ", " + message + ", " + validate);
            try {
                // A result of 1 means passed and any other number failed; a non-numeric result is
                // only printed, with no callback.
                final int status = Integer.parseInt(result);
                if (context!=null && !((Activity) context).isFinishing()) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (status == 1) {
                                if (listener != null) {
                                    listener.onResult(true, message);
                                }
                            } else {
                                if (listener != null) {
                                    listener.onResult(false, message);
                                }
                            }
                        }
                    });
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void gtClose() {
            GeetestLog.info(TAG, "JavascriptInterface gtClose");
            if (context!=null && !((Activity) context).isFinishing()) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is dismissed before onClose, and a close while hidden does
                        // nothing.
                        if (dialog != null && dialog.isShowing()) {
                            dismiss();
                            if (listener != null) {
                                listener.onClose();
                            }
                        }
                    }
                });
            }
        }

        @JavascriptInterface
        public void gtReady() {
            GeetestLog.info(TAG, "JavascriptInterface gtReady");
            // Once a timeout or error has been reported, a late ready signal sends nothing.
            if (!callbackHandled) {
                readyReceived = true;
                if (context!=null && !((Activity) context).isFinishing()) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onStatus("", "", true);
                            }
                        }
                    });
                }
            }
        }

        @JavascriptInterface
        public void gt3Error(final String errorCode) {
            GeetestLog.info(TAG, "JavascriptInterface gt3Error-->" + errorCode);
            // The dialog is closed on the UI thread, while the error JSON is parsed here and
            // reported separately.
            if (context!=null && !((Activity) context).isFinishing()) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog != null && dialog.isShowing()) {
                            dismiss();
                        }
                    }
                });
            }
            try {
                JSONObject jObject = new JSONObject(errorCode);
                if (listener != null) {
                    // callbackHandled is set before the keys are read, so it stays set even when
                    // user_error or error_code is missing and the JSONException skips the report.
                    callbackHandled = true;
                    final String userError = jObject.getString("user_error");
                    // Letters are removed from the code, so x21 becomes 21, and 21 also triggers
                    // onRetry.
                    final String s = jObject.getString("error_code").replaceAll("[a-zA-Z]", "");
                    // This post uses the main looper directly, so it runs even while the activity
                    // is finishing.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onStatus(userError, s, false);
                                if ("21".equals(s)) {
                                    listener.onRetry();
                                }
                            }
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
