/*
 * Reads screen and status-bar sizes in pixels and scales ad heights to a width. Each size getter
 * returns 0 when its lookup throws, instead of propagating the error.
 */
package com.peltario.txtreader.lib.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.lang.reflect.Field;

/**
 * 屏幕参数的工具类
 */
public class ScreenUtils {

    /**
     * Scales the height by maxWidth/adWidth to keep the aspect ratio, multiplying first so integer
     * division truncates only once: height 250, width 600 and maxWidth 1080 give 250*1080/600 =
     * 450. adWidth must be nonzero, and non-positive heights return 0.
     */
    public static int getAdHeight(int adHeight, int adWidth, int maxWidth) {
        if (adHeight <= 0) {
            return 0;
        }
        return adHeight * maxWidth / adWidth;
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        int screenWidth = 0;
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            // Metrics come from the default display of the window service.
            wm.getDefaultDisplay().getMetrics(dm);
            screenWidth = dm.widthPixels; // 宽度（PX）
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return screenWidth;
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context context) {
        int screenHeight = 0;
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            screenHeight = dm.heightPixels; // 高度（PX）
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return screenHeight;
    }
    
    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
    	int statusbarheight = 0;
    	try {
            // Looks up the platform's internal status_bar_height dimen by reflection and reads
            // that field as a resource id. It then converts the dimension to pixels for this
            // context.
            Class<?> c = Class.forName("com.android.internal.R$dimen");  
            Object obj = c.newInstance(); //获取R类对象，是Android全局变量
            Field field = c.getField("status_bar_height");   
            int StatusBarHeightId = Integer.parseInt(field.get(obj).toString());  //获取资源id  
            statusbarheight = context.getResources().getDimensionPixelSize(StatusBarHeightId);//获取状态栏高度  
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    	return statusbarheight;
    }
}
