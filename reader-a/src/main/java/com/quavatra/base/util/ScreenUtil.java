/*
 * Reads the application context's display metrics and system brightness setting, converting dp
 * values to pixels and the brightness range to a whole percentage; each call reads the current
 * values fresh.
 */
package com.quavatra.base.util;

import android.provider.Settings;
import android.util.DisplayMetrics;

import com.quavatra.base.AppContext;

public class ScreenUtil {

    /**
     * Multiplies by density without rounding.
     */
    public static float scaleByDensity(float value) {
        DisplayMetrics metrics = AppContext.getApp().getResources().getDisplayMetrics();
        return value * metrics.density;
    }

    public static int getScreenWidth() {
        return AppContext.getApp().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return AppContext.getApp().getResources().getDisplayMetrics().heightPixels;
    }

    public static int dpToPxInt(float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel, e.g. 3dp at density 1.5 is
        // 4.5, plus 0.5 gives 5.
        return (int) (scaleByDensity(dp) + 0.5f);
    }

    public static int getBrightnessPercent() {
        // Brightness runs from 0 to 255, e.g. 128 gives 50.
        float v = getScreenBrightness() / 255f;
        // The cast truncates, so 255 gives 100 but 254 gives 99.
        return (int) (v * 100);
    }

    public static int getScreenBrightness() {
        try {

            return Settings.System.getInt(AppContext.getApp().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {


            e.printStackTrace();
        }
        // When the setting can't be read, full brightness (255) is assumed.
        return 0xff;
    }
}
