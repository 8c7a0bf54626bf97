/*
 * Base activity that registers with the skin manager for its lifetime. It reapplies the skin and
 * status-bar setup whenever content is set, and manages one reusable loading dialog.
 * setTranslucentStatus is static, so views outside this class use it too. It shows the layout's
 * "emptyView" spacer and draws content under a transparent status bar.
 */
package com.quavatra.base.swipeactivity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.quavatra.base.view.CustomDialog;
import com.zhy.changeskin.SkinManager;

public class BaseSwipeBackActivity extends SwipeBackActivity {
    public static final String TAG = BaseSwipeBackActivity.class.getCanonicalName();
    private CustomDialog loadingDialog = null;

    /**
     * On KitKat it sets the translucent status flag and reveals the view whose id is named
     * "emptyView" in the host package. On API 21+ it clears that flag, lays content out behind the
     * status bar and colours the bar transparent.
     */
    public static void setTranslucentStatus(Activity activity, View layout) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = activity.getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();

            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            win.setAttributes(winParams);
            int emptyViewId = layout.getResources().getIdentifier("emptyView", "id", activity.getPackageName());
            if (layout != null && layout.findViewById(emptyViewId) != null) {
                layout.findViewById(emptyViewId).setVisibility(View.VISIBLE);
            }
        }
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            //获取系统的状态栏和导航栏,沉浸式状态栏开启和状态栏透明化
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            /**
             * 获取系统的状态栏和导航栏,沉浸式状态栏开启和状态栏透明化
             * View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN ：      Activity全屏显示，但状态栏不会被隐藏覆盖，状态栏依然可见，Activity顶端布局部分会被状态遮住
             * View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION ： 隐藏虚拟按键(导航栏)。有些手机会用虚拟按键来代替物理按键
             * View.SYSTEM_UI_FLAG_LAYOUT_STABLE ： 稳定布局，Activity的顶层布局不会发生变化，状态栏显示与隐藏都不会改变
             * View.SYSTEM_UI_FLAG_IMMERSIVE ： 沉浸式，要配合下面的View.SYSTEM_UI_FLAG_HIDE_NAVIGATION以及SYSTEM_UI_FLAG_FULLSCREEN使用增强沉浸式（即点击屏幕不会退出全屏）
             */
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //需要设置这个才能设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Creates one dialog on first use and reuses it, setting the message after showing. Unlike
     * dismissLoading it does not switch threads, so call it on the UI thread.
     */
    public void showLoading(String message) {
        if (loadingDialog == null) {
            loadingDialog = new CustomDialog(this);
            loadingDialog.setCancelable(true);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        loadingDialog.messageView.setText(message);
    }

    public void dismissLoading() {
        // Posted to the UI thread, so dismissLoading may be called from any thread.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy for the activity's whole lifetime.
        SkinManager.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SkinManager.getInstance().unregister(this);
    }


    @Override
    public void setContentView(int layoutResID) {
        // Inflated with a null parent, so layout parameters on the XML root are not applied.
        final View layout = getLayoutInflater().inflate(layoutResID, null);
        setContentView(layout);
        SkinManager.getInstance().injectSkin(layout);
    }

    @Override
    public void setContentView(View layout) {
        super.setContentView(layout);
        setTranslucentStatus(this, layout);
        SkinManager.getInstance().injectSkin(layout);
    }

    /**
     * This overload applies the status setup but does not inject the skin.
     */
    @Override
    public void setContentView(View layout, ViewGroup.LayoutParams params) {
        super.setContentView(layout, params);
        setTranslucentStatus(this, layout);
    }
}
