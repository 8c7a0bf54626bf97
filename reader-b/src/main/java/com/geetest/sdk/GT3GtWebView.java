/*
 * WebView with JavaScript and DOM storage on and caching off. Every loadUrl arms a main-thread
 * timer, and if onPageFinished has not arrived when it fires, the listener gets "204" with false.
 * A load error calls onFailure at once and suppresses onSuccess for that load. destroy cancels the
 * timer and drops the listener.
 */
package com.geetest.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The web view the captcha page runs in. It reports whether the page loaded, and reports
 * "204" (not ready) when the page did not finish loading within the timeout.
 */
public class GT3GtWebView extends WebView {

    public interface GtWebViewListener {
        void onSuccess();

        void onFailure();

        void onCallReady(String status, Boolean ready);
    }

    /**
     * Bound to the main looper, so the timeout check runs on the UI thread whichever thread called
     * loadUrl.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private GtWebViewListener listener;
    /**
     * Milliseconds; CaptchaDialog sets it before each load.
     */
    private int timeout = 10000;
    private boolean finished;
    private boolean failed;

    private final Runnable timeoutCheck = new Runnable() {
        @Override
        public void run() {
            // Example: with a timeout of 10000 and no finish within 10 s, the listener gets
            // onCallReady("204", false). A finish at 3 s removes the check before it fires.
            if (!finished && listener != null) {
                listener.onCallReady("204", false);
            }
        }
    };

    public GT3GtWebView(Context context) {
        super(context);
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setGtWebViewListener(GtWebViewListener listener) {
        this.listener = listener;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // LOAD_NO_CACHE makes every load fetch the page fresh.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The flags reset at each page start, so an error from an earlier load does not
                // block this load's onSuccess.
                finished = false;
                failed = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                finished = true;
                handler.removeCallbacks(timeoutCheck);
                // A load that reported an error still sets finished and cancels the timer, but
                // onSuccess is skipped.
                if (listener != null && !failed) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                failed = true;
                if (listener != null) {
                    listener.onFailure();
                }
            }
        });
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
        // Removing the old check first leaves one pending check, and each reload restarts the full
        // timeout.
        handler.removeCallbacks(timeoutCheck);
        handler.postDelayed(timeoutCheck, timeout);
    }

    @Override
    public void destroy() {
        // The check is removed before destroying, so it cannot fire against a destroyed view.
        handler.removeCallbacks(timeoutCheck);
        listener = null;
        super.destroy();
    }
}
