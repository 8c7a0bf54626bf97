/*
 * Keeps a view above the soft keyboard by turning the keyboard's height into the view's bottom
 * margin. After attach, a global-layout listener on the decor view compares the screen height with
 * the bottom of the visible window frame on each layout pass. It then updates the target view's
 * margin, so the target's layout params must be RelativeLayout.LayoutParams.
 */
package com.quavatra.base.util;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import java.lang.reflect.Method;

public class KeyboardAdjuster {

    private View decorView;
    private View targetView;
    private Activity activity;
    /**
     * Height of a permanent bottom bar, kept on devices where hasSmartBar is true and subtracted
     * so that only the keyboard counts.
     */
    private int hiddenKeyboardHeight;

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        public void onGlobalLayout() {
            Rect visibleFrame = new Rect();
            decorView.getWindowVisibleDisplayFrame(visibleFrame);
            int screenHeight = decorView.getContext().getResources().getDisplayMetrics().heightPixels;
            int keyboardHeight = screenHeight - visibleFrame.bottom;
            if (hasSmartBar()) {
                // A gap under 100dp is taken as that bar and stored as the baseline: a 1920px
                // screen with the frame ending at 1800 gives 120px, below 300px at density 3.
                if (keyboardHeight < DisplayUtil.dpToPx(100.0f)) {
                    hiddenKeyboardHeight = keyboardHeight;
                }
                keyboardHeight -= hiddenKeyboardHeight;
            }
            if (keyboardHeight < 0) keyboardHeight = 0;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) targetView.getLayoutParams();
            if (keyboardHeight != 0) {
                // Returning early when the margin already matches skips requestLayout, which would
                // start another layout pass and call this listener again.
                if (params.bottomMargin == keyboardHeight) return;
                params.setMargins(0, 0, 0, keyboardHeight);
            } else {
                if (params.bottomMargin == 0) return;
                params.setMargins(0, 0, 0, 0);
            }
            targetView.requestLayout();
        }
    };

    public KeyboardAdjuster(Activity activity, View targetView) {
        this.activity = activity;
        this.decorView = activity.getWindow().getDecorView();
        this.targetView = targetView;
    }

    /**
     * True only when Build declares a public hasSmartBar method. The method is looked up, never
     * invoked.
     */
    public static boolean hasSmartBar() {
        try {
            Method localMethod = Build.class.getMethod("hasSmartBar");
            return localMethod != null;
        } catch (Exception e) {
        }
        return false;
    }

    public void attach() {
        // Only this soft-input mode is set below API 19. The margin listener is registered on API
        // 19 and above.
        this.activity.getWindow().setSoftInputMode(0x12);
        if (Build.VERSION.SDK_INT >= 19)
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
    }

}
