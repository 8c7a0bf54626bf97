/*
 * Reads the display size in pixels from the context's resources on every call, so the values
 * follow rotation.
 */
package com.geetest.sdk;

import android.content.Context;

public class ScreenUtils {

    /**
     * 获取屏幕宽度
     *
     * @param context 上下文对象
     */
    public static int getScreenWidth(Context context) {
        // Values are in pixels, for the current orientation, as reported by the display metrics.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 获取屏幕高度
     *
     * @param context 上下文对象
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
