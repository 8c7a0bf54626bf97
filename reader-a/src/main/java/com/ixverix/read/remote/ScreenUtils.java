/*
 * Holds stateless screen helpers: unit conversions and pixel sizes read the application's
 * DisplayMetrics on every call, getScreenSizeDp asks the WindowManager of a given context, and
 * brightness is read and written through Settings.System on a 0 to 255 scale that the percent
 * helpers convert to and from.
 */
package com.ixverix.read.remote;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.ixverix.read.YueMinAppSDK;

/**
 * Converts between dp and px using the application display density, so values reflect the app
 * resources rather than a particular Activity.
 */
public class ScreenUtils {
    public static float dpToPx(float dp) {
        // With density 2.0, 10 dp gives 20 px; the result stays fractional, and dpToPxInt rounds
        // it.
        return dp * YueMinAppSDK.getApp().getResources().getDisplayMetrics().density;
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static float pxToDp(float pxValue) {
        // The inverse of dpToPx: with density 3.0, 90 px gives 30 dp.
        float scale = YueMinAppSDK.getApp().getResources().getDisplayMetrics().density;
        return (pxValue / scale);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dpToPxInt(float dp) {
        // Adding 0.5 before the int cast rounds to nearest for non-negative values: 10.4 px gives
        // 10 and 10.6 px gives 11.
        return (int) (dpToPx(dp) + 0.5f);
    }

    /**
     * 获取屏幕的宽度(像素)
     */
    public static int getScreenWidth() {
        // Read fresh on each call; nothing is cached.
        return YueMinAppSDK.getApp().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 获取屏幕高度(像素)
     */
    public static int getScreenHeight() {
        return YueMinAppSDK.getApp().getResources().getDisplayMetrics().heightPixels;
    }
    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int pxToDpInt(float pxValue) {
        // Rounds to nearest like dpToPxInt; with density 3, 100 px gives 33.33 + 0.5, cast to 33.
        return (int) (pxToDp(pxValue) + 0.5f);
    }
    /**
     * 获取屏幕宽高(dp)
     */
    public static int[] getScreenSizeDp(Context context) {
        // Unlike getScreenWidth, the pixel size here comes from the display the given context's
        // WindowManager reports, while the density still comes from the application.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        // Reads the default display into the new metrics object; the pixel sizes are then
        // converted with the application density.
        wm.getDefaultDisplay().getMetrics(metrics);
        int[] screenWH = new int[2];
        // With density 3.0, 1080 px wide gives 1080 / 3 + 0.5 = 360.5, cast to 360 dp.
        screenWH[0] = pxToDpInt(metrics.widthPixels);
        screenWH[1] = pxToDpInt(metrics.heightPixels);
        return screenWH;
    }
    /**
     * 设置系统亮度，最小为 5
     */
    public static void setBrightness(int brightness,Context context) {
        try {
            int brightnessTemp = brightness;
            // Any value at or below 5, including zero or negative input, is stored as 5.
            if (brightnessTemp <= 5)
                brightnessTemp = 5;
            // No upper limit is applied; a value above 255 is written as given.
            Settings.System.putInt(context.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS, brightnessTemp);
        } catch (Exception e) {
            // Failures, such as lacking permission to write system settings, are only logged and
            // the brightness is left unchanged.
            e.printStackTrace();
        }
    }

    public static int getSystemBrightness() {
        // Returns 255 when the setting cannot be read.
        int systemBrightness = 255;
        try {
            systemBrightness = Settings.System.getInt(YueMinAppSDK.getApp().getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return systemBrightness;
    }


    /**
     * 获取当前亮度的百分比
     */
    public static int getBrightnessPercent() {

        // Assumes the 0 to 255 range, so the 255 fallback of getSystemBrightness reads as 100.
        int systemBrightness = getSystemBrightness();
        // A brightness of 128 gives 128 / 255 * 100 = 50.19, truncated to 50.
        return (int) ((systemBrightness * 1f / 255f) * 100);

    }


    /**
     * 根据百分比设置手机亮度
     */
    public static void setBrightnessPercent(int precent,Context activity) {

        float f = precent / 100f;
        // 50 percent gives 127.5, truncated to 127; 2 percent or less ends up at 5 through
        // setBrightness.
        int per = (int) (f * 255);
        // 100 percent gives exactly 255.
        setBrightness(per,activity);

    }

    public static void setAutoBrightnessMode(Activity activity) {
        // Nothing is caught here, unlike setBrightness, so a failed settings write reaches the
        // caller.
        Settings.System.putInt(activity.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);

    }

    public static void setManualBrightnessMode(Activity activity) {
        // Same write as setAutoBrightnessMode with the manual value, and likewise uncaught.
        Settings.System.putInt(activity.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
    }
}
