/*
 * Handles full-screen video and file picking for the base H5 page. Entering full screen hides the
 * WebView, adds the player view to the rl_view layout, forces landscape and calls the activity's
 * full-screen helper. Leaving full screen relaunches the activity with its stored video title and
 * URL instead of restoring the views. File-chooser requests park the page's callback on the
 * activity for showFileChooser to answer.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.sollalix.zhuishushenqi.R;

final class H5FullscreenChromeClient extends WebChromeClient {
    /**
     * Saved in onShowCustomView so onHideCustomView can tell the WebView the custom view is gone.
     */
    private CustomViewCallback customViewCallback;
    private H5BaseWebViewActivity activity;

    H5FullscreenChromeClient(H5BaseWebViewActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public final void onShowCustomView(View view, CustomViewCallback callback) {
        try {
            this.customViewCallback = callback;
            this.activity.webView.setVisibility(View.GONE);
            ((RelativeLayout) this.activity.findViewById(R.id.rl_view)).addView(view);
            // 0 is landscape orientation
            this.activity.setRequestedOrientation(0);
            // Any exception during the switch is only printed, and the default handling below
            // still runs.
            H5BaseWebViewActivity.enterFullScreen(this.activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onShowCustomView(view, callback);
    }

    @Override
    public final void onHideCustomView() {
        try {
            if (this.customViewCallback != null) {
                this.customViewCallback.onCustomViewHidden();
            }
            // Instead of removing the player view and undoing landscape, the activity is finished
            // and a new one started for the same video, so the next screen starts from a fresh
            // layout.
            this.activity.finish();
            Intent intent = H5BaseWebViewActivity.newIntent(this.activity, this.activity.videoTitle, this.activity.videoUrl);
            this.activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onHideCustomView();
    }

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
        this.activity.filePathCallback = valueCallback;
        H5BaseWebViewActivity.showFileChooser(this.activity);
        // Returning true tells the WebView this code takes the request, so filePathCallback must
        // later receive a result (or null) before the page can open a chooser again.
        return true;
    }
}
