/*
 * Converts dp to pixels with the density stored in GlobalConfig, and sets or clears a vendor
 * window flag for dark status-bar text through reflection.
 */
package com.quavatra.base.util;

import android.app.Activity;
import android.view.Window;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class DisplayUtil {
    public static int dpToPx(float dipVal) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: density 2.75
        // and 10dp give 27.5 + 0.5, so 28.
        return (int) (GlobalConfig.displayDensity * dipVal + 0.5F);
    }

    /**
     * Returns true only when the vendor class, its flag field and the window's setExtraFlags
     * method all resolve and the call succeeds. A null activity or any reflective failure gives
     * false.
     */
    public static boolean setMiuiDarkStatusBar(Activity activity, boolean fontIconDark) {
        boolean result = false;
        if (null != activity) {
            Window window = activity.getWindow();
            Class<? extends Window> clazz = activity.getWindow().getClass();
            try {
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                int darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
//设置或清除状态栏暗色字体标志
                extraFlagField.invoke(window, fontIconDark ? darkModeFlag : 0, darkModeFlag);
                result = true;
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
        return result;
    }
}
