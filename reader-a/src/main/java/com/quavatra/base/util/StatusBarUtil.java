/*
 * Asks a window for dark status-bar icons and text. It tries two vendor-specific reflective hooks
 * in turn, then the platform's light-status-bar flag. setDarkStatusBarByVendor reports which route
 * worked as a code, and applyDarkStatusBar uses that code to apply the same route once more.
 */
package com.quavatra.base.util;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtil {
    /**
     * Returns 1 or 2 for the first vendor hook that succeeds, or 3 when neither works on API 23
     * and above. It returns 0 below API 19 or when nothing applies. The first success ends the
     * chain.
     */
    public static int setDarkStatusBarByVendor(Window window) {
        if (Build.VERSION.SDK_INT >= 19) {
            if (setMiuiDarkStatusBarFlags(window, true)) {
                return 1;
            }

            if (setMeizuDarkStatusBar(window, true)) {
                return 2;
            }
            if (Build.VERSION.SDK_INT >= 23) {
                // setSystemUiVisibility replaces the decor view's visibility flags with this
                // single flag, so flags set on it earlier are cleared.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                return 3;
            }
        }
        return 0;
    }

    /**
     * Reads a vendor flag bit and a vendor flags word from WindowManager.LayoutParams by
     * reflection, sets or clears the bit, then writes the params back with setAttributes. Returns
     * false for a null window or when either field is missing.
     */
    public static boolean setMeizuDarkStatusBar(Window window, boolean dark) {
        try {

            if (window != null) {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The bit is a static field, so it is read with a null instance; the flags word is
                // read from this window's own params.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
                return true;
            }
        } catch (Exception ignore) {
        }
        return false;
    }

    /**
     * Runs the route chosen by setDarkStatusBarByVendor a second time; code 0 does nothing
     * further.
     */
    public static void applyDarkStatusBar(Window window) {
        int tag = setDarkStatusBarByVendor(window);
        if (tag == 1) {
            setMiuiDarkStatusBarFlags(window, true);
        } else if (tag == 2) {
            setMeizuDarkStatusBar(window, true);
        } else if (tag == 3) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Makes the same reflective call as DisplayUtil.setMiuiDarkStatusBar, but takes the window
     * directly and ignores failures without printing them.
     */
    public static boolean setMiuiDarkStatusBarFlags(Window window, boolean fontIconDark) {

        if (null != window) {
            Class<? extends Window> clazz = window.getClass();
            try {
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                int darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
//设置或清除状态栏暗色字体标志
                extraFlagField.invoke(window, fontIconDark ? darkModeFlag : 0, darkModeFlag);
                return true;
            } catch (Exception ignore) {

            }
        }
        return false;
    }
}
