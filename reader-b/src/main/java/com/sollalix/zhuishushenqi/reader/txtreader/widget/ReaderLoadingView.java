/*
 * A loading overlay that wraps a ThemeLoadingView and is meant to live inside a RelativeLayout.
 * addToGroup creates and adds one only for such a parent. applyTheme picks the dark or light mode
 * from the night setting and centres the overlay in that parent. show and hide may be called from
 * any thread: on the main thread they act on the inner view at once, and elsewhere they post a
 * task through HandlerUtils.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.widget;

import android.content.Context;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.reader.txtreader.callback.ReaderSettingController;
import com.sollalix.zhuishushenqi.widget.ThemeLoadingView;
import com.peltario.txtreader.lib.utils.HandlerUtils;

public class ReaderLoadingView extends FrameLayout {

    public ReaderLoadingView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public ReaderLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ReaderLoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Returns null without adding anything when the group is not a RelativeLayout, so callers must
     * check the result.
     */
    public static ReaderLoadingView addToGroup(ViewGroup viewGroup) {
        ReaderLoadingView readerLoadingView = null;
        if (viewGroup instanceof RelativeLayout) {
            readerLoadingView = new ReaderLoadingView(viewGroup.getContext());
            viewGroup.addView(readerLoadingView);
        }
        return readerLoadingView;
    }

    ThemeLoadingView loadingView;

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_loading_view, this);
        loadingView = (ThemeLoadingView) findViewById(R.id.reader_content_loading);
    }

    /**
     * 同步设置中心化
     */
    public final void applyTheme() {
        // The inner view is set to GONE before its mode is chosen from the night-mode setting.
        loadingView.setVisibility(GONE);
        loadingView.setMode(ReaderSettingController.isNightMode() ? ThemeLoadingView.Mode.DARK : ThemeLoadingView.Mode.LIGHT);

        // Throws ClassCastException unless the parent is a RelativeLayout; it must be called after
        // the view has been added.
        android.widget.RelativeLayout.LayoutParams layoutParams = (android.widget.RelativeLayout.LayoutParams) this.getLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.setLayoutParams(layoutParams);
    }

    /**
     * 显示加载圈
     */
    public final void show() {
        //子线程需用到handler
        if (isMainThread()) {
            loadingView.hide();
        } else {
            // From a background thread, the work is posted as ReaderLoadingShowTask so the view is
            // touched on the main thread.
            HandlerUtils.post(new ReaderLoadingShowTask(this));
        }

    }

    /**
     * 隐藏加载圈
     */
    public final void hide() {
        //子线程需用到handler
        if (isMainThread()) {
            loadingView.show();
        } else {
            // From a background thread, the work is posted as ReaderLoadingHideTask so the view is
            // touched on the main thread.
            HandlerUtils.post(new ReaderLoadingHideTask(this));
        }
    }

    private static boolean isMainThread() {
        // myLooper is null on a thread without a Looper, so such threads count as not the main
        // thread.
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
