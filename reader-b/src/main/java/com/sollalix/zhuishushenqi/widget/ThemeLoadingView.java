/*
 * A loading panel that holds a light and a dark LoadingProgressView and drives the one for the
 * current mode. show makes the panel visible and starts loading, but only while hidden is true.
 * hide asks the current view to finish loading through a LoadingListener and leaves hidden
 * unchanged, so hidden changes only through access$3800. setMode needs onFinishInflate to have
 * found both children first.
 */
package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.sollalix.zhuishushenqi.R;

public class ThemeLoadingView extends FrameLayout {

    private Mode mode;
    private LoadingProgressView lightLoading;
    private LoadingProgressView darkLoading;
    boolean hidden;

    public enum Mode {
        LIGHT, DARK
    }

    public ThemeLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mode = Mode.LIGHT;  //默认主题模式
        // Starts hidden, so the first show() call takes effect.
        hidden = true;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
        // Only the view for the given mode is shown, matching currentProgressView.
        lightLoading.setVisibility(mode == Mode.LIGHT ? View.VISIBLE : View.GONE);
        darkLoading.setVisibility(mode == Mode.LIGHT ? View.GONE : View.VISIBLE);
        // applyBackground sets the light drawable whatever the mode.
        applyBackground();
        // 根据当前加载状态，更新界面
        boolean loading = !currentProgressView().isLoading();
        // Calls show() when the current view is not loading, and show() itself does nothing unless
        // hidden is true.
        if (loading) {
            show();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int padding = getResources().getDimensionPixelSize(R.dimen.theme_loading_padding);
        setPadding(padding, padding, padding, padding);
        lightLoading = (LoadingProgressView) findViewById(R.id.light_loading);
        darkLoading = (LoadingProgressView) findViewById(R.id.dark_loading);
        applyBackground();
    }

    private void applyBackground() {
        setBackgroundResource(R.drawable.bg_theme_loading_light);
    }

    public final void show() {
        LoadingProgressView progressView = currentProgressView();
        if (hidden) {
            hidden = false;
            setVisibility(View.VISIBLE);
            progressView.startLoading();
        }
    }

    public final void hide() {
        LoadingProgressView progressView = currentProgressView();
        if (!hidden) {
            // hidden is still false afterwards, so another hide() before access$3800 sets it calls
            // finishLoading again.
            progressView.finishLoading(new LoadingListener(this));
        }
    }

    /** The form LoadingListener calls to mark the view hidden once loading has finished. */
    static void access$3800(ThemeLoadingView view, boolean hidden) {
        view.hidden = hidden;
    }

    private LoadingProgressView currentProgressView() {
        return mode == Mode.LIGHT ? lightLoading : darkLoading;
    }
}
