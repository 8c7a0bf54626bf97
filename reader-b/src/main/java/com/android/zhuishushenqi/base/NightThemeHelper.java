/*
 * Dims the activity's window with a translucent black view while the stored night-theme flag is
 * on, and picks the dark or normal style to match. applyTheme registers a ThemeChangeReceiver for
 * the theme-changed broadcast and then shows or hides the overlay. Later broadcasts call
 * refreshOverlay, which repeats that check. The overlayAdded flag and the window manager and view
 * fields keep show and hide from adding or removing the view twice. Each applyTheme needs a
 * matching unregister on the same activity.
 */
package com.android.zhuishushenqi.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ZSReaderSDK;

public final class NightThemeHelper {
    private boolean overlayAdded;
    private WindowManager windowManager = null;
    private View overlayView = null;
    private WindowManager.LayoutParams layoutParams;
    private BroadcastReceiver themeReceiver = new ThemeChangeReceiver(this);


    public final void applyTheme(Activity context) {
        IntentFilter localIntentFilter = new IntentFilter();
        localIntentFilter.addAction("broadcastOnThemeChanged");
        context.registerReceiver(themeReceiver, localIntentFilter);
        int mThemeId;
        if (isNightTheme()) {
            showOverlay(context);
            mThemeId = R.style.BaseTheme_Dark;
        } else {
            hideOverlay();
            mThemeId = R.style.BaseTheme;
        }
        // The style only affects views inflated after this call.
        context.setTheme(mThemeId);
    }

    static boolean isNightTheme() {
        return AdvertHelper.getBoolean(ZSReaderSDK.getInstance(), "customer_night_theme", false);
    }

    private void showOverlay(Context context) {
        // Repeated broadcasts while night mode stays on return here instead of adding a second
        // view.
        if (overlayAdded) return;
        int overlayType;
        overlayType = WindowManager.LayoutParams.TYPE_APPLICATION;
        // The overlay is neither focusable nor touchable, so key and touch input reach the
        // activity beneath it, and the TRANSPARENT format lets its alpha show.
        layoutParams = new WindowManager.LayoutParams(overlayType, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSPARENT);
        layoutParams.gravity = Gravity.TOP;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        overlayView = new TextView(context);
        // ARGB color: alpha 0xAA (170 of 255, about two thirds opaque) over black.
        overlayView.setBackgroundColor(0xAA000000);
        windowManager.addView(overlayView, layoutParams);
        overlayAdded = true;
    }

    final void hideOverlay() {
        if (!overlayAdded) return;
        if (overlayView == null) return;
        // The view is detached at once, and clearing the fields lets a later showOverlay build a
        // fresh view.
        windowManager.removeViewImmediate(overlayView);
        windowManager = null;
        overlayView = null;
        overlayAdded = false;
    }

    public final void unregister(Activity context) {
        context.unregisterReceiver(themeReceiver);
    }

    // Shows or hides the dimming overlay to match the current night theme setting
    static void refreshOverlay(NightThemeHelper helper, Context context) {
        if (isNightTheme()) {
            helper.showOverlay(context);
            return;
        }
        helper.hideOverlay();
    }
}
