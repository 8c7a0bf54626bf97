/*
 * Dialog hosting the captcha page. It starts with a checking message, and open builds the page URL
 * from GtParams and swaps in a fresh web view. The page's JavaScript calls come back through
 * JsBridge on the main thread as GtListener events and a GTCallBack. Web view load failures and
 * timeouts reach the listener as status codes ("204_1", or the view's own "204"). After release,
 * no listener or callback is told anything.
 */
package com.geetest.sdk.Bind;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.geetest.sdk.GT3GtWebView;
import com.geetest.sdk.GTCallBack;
import com.geetest.sdk.GtParams;
import com.geetest.sdk.ScreenUtils;
import com.sollalix.zhuishushenqi.api.config.ApiConfig;

/**
 * The captcha dialog of GT3CaptchaBinder. It shows "checking" until open() loads the challenge
 * page, reports the page's events through GtListener, and shows errors as text.
 */
public class CaptchaDialog extends Dialog {

    public interface GtListener {
        void onValidate(boolean success, String message);

        void onRefresh();

        void recordTouch();

        void onStatus(String errorMessage, Boolean pass);

        void onOpen();

        void onClose();

        void onDismiss();
    }

    /**
     * The context given at construction. show, dismiss and onMain treat it specially when it is an
     * Activity.
     */
    private final Context context;
    private final FrameLayout root;
    private final TextView messageView;
    private GT3GtWebView webView;
    private GtListener listener;
    private GTCallBack callBack;
    /**
     * Goes into the page URL's lang parameter. Set it before open; a later change only applies to
     * the next open.
     */
    private String language = "zh";
    /**
     * The last URL built by open. reload and refresh reuse it and do nothing before the first
     * open.
     */
    private String url;

    public CaptchaDialog(Context context) {
        super(context);
        this.context = context;
        root = new FrameLayout(context);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(32, 32, 32, 32);
        messageView.setText("正在智能检测…");
        // The message view is centered and shows until open replaces it.
        root.addView(messageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(root);
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setGtListener(GtListener listener) {
        this.listener = listener;
    }

    public void setCallBack(GTCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Loads the challenge page. The values are read as GT3CaptchaBinder passes them: gt,
     * challenge, api server, challenge type, static servers, types, aspect ratio (percent).
     */
    public void open(GtParams params, int timeout, String cookie, boolean cookieEnabled) {
        // Each open destroys the previous web view, so only one page, with its timer and bridge,
        // is alive at a time.
        if (webView != null) {
            webView.destroy();
        }
        webView = new GT3GtWebView(context);
        webView.setTimeout(timeout);
        webView.initSettings();
        // The cookie is set for the static host as chosen by ApiConfig.rehost, so the page's
        // requests to that host carry it.
        if (cookieEnabled && cookie != null) {
            CookieManager.getInstance().setCookie(ApiConfig.rehost("https://static.geetest.com", "zssq.geetest.static.url"), cookie);
        }
        // The page reaches the bridge under the name "JSInterface"; dismiss removes it under the
        // same name.
        webView.addJavascriptInterface(new JsBridge(), "JSInterface");
        webView.setGtWebViewListener(new GT3GtWebView.GtWebViewListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure() {
                if (listener != null) {
                    listener.onStatus("204_1", false);
                }
            }

            @Override
            public void onCallReady(String status, Boolean ready) {
                if (listener != null) {
                    listener.onStatus(status, ready);
                }
            }
        });
        // Strips the brackets of JSON array text, keeping the quotes. Example: ["a","b"] becomes
        // "a","b" in static_servers.
        String servers = params.getErrorCode() == null ? "" : params.getErrorCode().replace("[", "").replace("]", "");
        // The GtParams getters are read by position, not by name: getMessage fills type and
        // getStatus fills api_server. The values are concatenated without URL encoding.
        url = ApiConfig.rehost("https://static.geetest.com/static/appweb/app3-index.html", "zssq.geetest.static.url") + "?gt=" + params.getGt()
                + "&challenge=" + params.getChallenge() + "&lang=" + language + "&type=" + params.getMessage()
                + "&api_server=" + params.getStatus() + "&static_servers=" + servers + "&timeout=" + timeout;
        root.removeAllViews();
        // Example: on a 1080-pixel-wide screen the width is 864. A percent of 50 gives a height of
        // 864 * 50 / 100 = 432, while 0 or less lets the content set the height.
        int width = ScreenUtils.getScreenWidth(context) * 4 / 5;
        int percent = params.getTimeout();
        root.addView(webView, new FrameLayout.LayoutParams(width,
                percent > 0 ? width * percent / 100 : ViewGroup.LayoutParams.WRAP_CONTENT));
        // onOpen fires as loading begins, not once the page is ready; readiness arrives later
        // through onStatus.
        webView.loadUrl(url);
        if (listener != null) {
            listener.onOpen();
        }
    }

    /** Loads the challenge page again. */
    public void reload() {
        if (webView != null && url != null) {
            webView.loadUrl(url);
        }
    }

    public void refresh() {
        reload();
        if (listener != null) {
            listener.onRefresh();
        }
    }

    /**
     * Shakes the whole content sideways by up to 4 pixels over half a second.
     */
    public void shake() {
        ObjectAnimator anim = ObjectAnimator.ofFloat(root, "translationX", 0, 4, -4, 4, -4, 2, -2, 0);
        anim.setDuration(500);
        anim.start();
    }

    /** Replaces the page with the message and, when given, its error code. */
    public void showError(String message, String code) {
        // The web view is detached but not destroyed; the next open or release destroys it.
        root.removeAllViews();
        messageView.setText(code == null || code.length() == 0 ? message : message + " (" + code + ")");
        root.addView(messageView);
    }

    @Override
    public void show() {
        // A dialog cannot be shown for a finishing Activity, so show does nothing then.
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        // The bridge is removed and the view detached before the listener hears onDismiss.
        if (webView != null) {
            webView.removeJavascriptInterface("JSInterface");
            root.removeView(webView);
        }
        if (listener != null) {
            listener.onDismiss();
        }
        // As in show, the window is only dismissed when the Activity is not finishing. The
        // listener is told either way.
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            super.dismiss();
        }
    }

    /**
     * Does not dismiss the dialog. After it, events reach no one until setGtListener and
     * setCallBack are called again.
     */
    public void release() {
        if (webView != null) {
            webView.destroy();
        }
        webView = null;
        listener = null;
        callBack = null;
    }

    /**
     * Bridge methods run on a WebView background thread. Each call is moved to the main thread
     * before it touches views or listeners.
     */
    private void onMain(Runnable run) {
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(run);
        } else {
            root.post(run);
        }
    }

    /** What the challenge page calls. */
    final class JsBridge {
        @JavascriptInterface
        public void gtCallBack(final String code, final String result, final String message) {
            onMain(new Runnable() {
                @Override
                public void run() {
                    if (callBack != null) {
                        callBack.gtCallBack(result);
                    }
                    if (listener != null) {
                        listener.recordTouch();
                        listener.onValidate("1".equals(code), result);
                    }
                }
            });
        }

        @JavascriptInterface
        public void gtClose() {
            onMain(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onClose();
                    }
                    dismiss();
                }
            });
        }

        @JavascriptInterface
        public void gtReady() {
            onMain(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        // An empty status with true marks the page as ready.
                        listener.onStatus("", true);
                    }
                }
            });
        }

        @JavascriptInterface
        public void gtError(final String errorCode) {
            onMain(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onStatus(errorCode, false);
                    }
                }
            });
        }
    }
}
