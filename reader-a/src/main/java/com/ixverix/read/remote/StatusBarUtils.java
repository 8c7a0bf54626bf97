/*
 * Colours the system status bar. getStatusBarHeight reads the platform status_bar_height dimension
 * and returns 0 if it is absent. tintStatusBar sets the window's status bar colour directly on
 * Lollipop and later. On KitKat it instead adds a coloured View of status-bar height to the
 * content view, or recolours the content view's first child when that child's measured height
 * already equals the status bar height. It returns that View, or null when no view is involved.
 */
package com.ixverix.read.remote;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;

import com.ixverix.read.R;

public class StatusBarUtils {
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // A lookup result of 0 means the resource does not exist, so the height stays 0.
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    //设置状态栏颜色，toolbarColor 为 -1 时使用默认颜色
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static View tintStatusBar(Activity activity, int toolbarColor) {
        // -1 selects this default. Opaque white (0xFFFFFFFF) is also -1 as an int, so passing it
        // gives the default colour too.
        int defaultColor = ContextCompat.getColor(activity, R.color.colorPrimaryDark);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (toolbarColor != -1) {
                defaultColor = toolbarColor;
            }
            activity.getWindow().setStatusBarColor(defaultColor);
            return null;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
            if (toolbarColor != -1) {
                defaultColor = toolbarColor;
            }
            View view = contentView.getChildAt(0);
            // The first child is recoloured only if its measured height matches the status bar
            // height, which depends on a completed layout pass.
            if (view != null && view.getMeasuredHeight() == getStatusBarHeight(activity)) {
                //已经添加过填充 View，只更新颜色
                view.setBackgroundColor(defaultColor);
                return view;
            }

            view = new View(activity);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
            view.setBackgroundColor(defaultColor);
            //添加一个 View 来填充 statusBar
            contentView.addView(view, layoutParams);
            return view;
        }
        // Below KitKat nothing is changed.
        return null;
    }
}
