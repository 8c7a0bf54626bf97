/*
 * Shows or hides a dimming overlay over the host activity's window, following the stored
 * "customer_night_theme" flag. Each call to updateNightOverlay reads the flag again. When the flag
 * is on, it adds the overlay view once; when the flag is off, it removes the view. The
 * overlayShown, overlayView and windowManager fields together record whether a view is currently
 * attached, so repeated calls neither stack overlays nor remove one twice.
 */
package com.sollalix.zhuishushenqi.ui.bookinfo.bookdetail;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.ZSReaderSDK;

/**
 * 夜间模式遮罩管理器
 */
public final class NightOverlayController
{
    /**
     * 宿主 Activity
     */
    private Activity activity;

    /**
     * window 管理器
     */
    private WindowManager windowManager = null;

    /**
     * 遮罩视图的 LayoutParams
     */
    private LayoutParams layoutParams;

    /**
     * 遮罩视图
     */
    private View overlayView = null;

    /**
     * 遮罩是否已显示
     */
    private boolean overlayShown;

    public NightOverlayController(Activity context)
    {
        this.activity = context;
    }

    /*************************************************************************
     * 更新夜间模式遮罩<br>
     *************************************************************************/
    public final void updateNightOverlay()
    {
        // Returns before touching the window manager once the activity is finishing or destroyed.
        if (activity == null || activity.isFinishing() || activity.isDestroyed())
        {
            return;
        }

        boolean customerNightTheme = AdvertHelper.getBoolean(ZSReaderSDK.getInstance().getApplicationContext(),
                "customer_night_theme", false);

        if (customerNightTheme)
        {
            // The guard keeps repeated calls with the flag still on from adding a second overlay
            // on top of the first.
            if (!overlayShown)
            {
                // The three-argument constructor sizes the view to fill the window in both
                // directions. The two flags let key focus and touches pass through to the activity
                // underneath. -2 is PixelFormat.TRANSPARENT.
                layoutParams = new LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        -2);

                layoutParams.gravity = Gravity.TOP;
                this.windowManager = this.activity.getWindowManager();
                this.overlayView = new TextView(this.activity);
                this.overlayView.setBackgroundColor(-1442840576);
                this.windowManager.addView(this.overlayView, this.layoutParams);
                overlayShown = true;
            }
        }
        else if (overlayShown && overlayView != null)
        {
            // The view is detached synchronously and the fields are cleared, so the next enable
            // builds a fresh view and fetches the window manager again.
            this.windowManager.removeViewImmediate(this.overlayView);
            this.overlayView = null;
            this.windowManager = null;
            overlayShown = false;
        }
    }
}
