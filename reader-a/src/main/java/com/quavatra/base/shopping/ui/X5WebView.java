/*
 * Configures every instance the same way from each constructor, then keeps an optional
 * SwipeRefreshLayout in step with the page's scroll position. Each scroll change re-checks whether
 * the page is at its top and enables or disables the refresh layout.
 */
package com.quavatra.base.shopping.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The shop's web view. It stands in for the outside X5 web engine with the platform WebView:
 * scripts and DOM storage on, pages fitted to the width, and an optional pull-to-refresh parent
 * that may only start a refresh while the page is scrolled to its top.
 */
public class X5WebView extends WebView {

    /**
     * Null until setScrollControl is called; while null, scrolling touches no refresh layout.
     */
    private SwipeRefreshLayout scrollControl;

    public X5WebView(Context context) {
        super(context);
        initSettings();
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    public X5WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSettings();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initSettings() {
        WebSettings settings = getSettings();
        // Scripts are enabled, and they may open windows without a user gesture.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // LOAD_DEFAULT uses cached pages when their HTTP headers allow it and fetches from the
        // network otherwise.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    /**
     * Lets the given refresh layout pull only when the page is at its top.
     */
    public void setScrollControl(SwipeRefreshLayout refreshLayout) {
        this.scrollControl = refreshLayout;
        // Applied at once, so a page that is already scrolled down does not leave the refresh
        // layout enabled until the next scroll.
        updateScrollControl();
    }

    private void updateScrollControl() {
        if (scrollControl != null) {
            // Any offset other than 0, even one pixel, disables pulling.
            scrollControl.setEnabled(getScrollY() == 0);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The super call runs first, so the view's scroll position is already updated when it is
        // checked.
        updateScrollControl();
    }
}
