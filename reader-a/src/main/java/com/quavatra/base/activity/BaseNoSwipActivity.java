/*
 * Activity base that sets the layout a subclass returns, paints a white status bar with dark
 * icons, and runs the initView, initData and initListener hooks in that order during onCreate. It
 * also offers helpers to hide or show several views at once and a lazily made loading dialog;
 * hideLoading drops the dialog, so a showLoading after a hide builds a new one.
 */
package com.quavatra.base.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.githang.statusbar.StatusBarCompat;
import com.quavatra.base.R;
import com.quavatra.base.util.StatusBarUtil;
import com.quavatra.base.view.CustomDialog;
import com.quavatra.base.view.loadding.LoadingDialog;

public abstract class BaseNoSwipActivity extends AppCompatActivity {

    protected Context context;

    private LoadingDialog loadingDialog;

    private CustomDialog dialog = null;

    protected abstract int getLayoutId();

    /**
     * A null array and null entries are skipped; GONE also frees the view's layout space, unlike
     * INVISIBLE.
     */
    protected void setViewsGone(View ... views) {
        if (views != null && views.length > 0) {
            for (View view : views) {
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * True only for VISIBLE; INVISIBLE and GONE both give false.
     */
    protected boolean isVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    protected abstract void initView();

    protected void setViewsVisible(View ... views) {
        if (views != null && views.length > 0) {
            for (View view : views) {
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    protected abstract void initData();

    protected abstract void initListener();

    /**
     * Made on first use and reused until hideLoading clears the field; it is marked cancelable.
     */
    public LoadingDialog getLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(this);
            loadingDialog.setCancelable(true);
        }
        return loadingDialog;
    }

    public void showLoading() {
        // Skipped while the activity is finishing, since showing a dialog on a closing window can
        // fail.
        if (!isFinishing()) {
            getLoadingDialog().show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The layout is set before the hooks so initView can find its views.
        setContentView(getLayoutId());
        // The true argument asks for dark status-bar icons to suit the white bar.
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white), true);
        StatusBarUtil.applyDarkStatusBar(getWindow());
        initView();
        initData();
        initListener();
    }
}
