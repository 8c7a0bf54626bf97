/*
 * SystemBarConfig measures the bars once, in its constructor, and keeps the results in final
 * fields, so a new config is needed after the orientation or theme changes. Sizes come from the
 * platform's named dimension resources and the theme's action bar size. The getters only combine
 * these values, and the navigation sizes read as zero whenever no navigation bar is found.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.image;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ViewConfiguration;

/**
 * Sizes of the system bars, for SystemBarTintManager's tint views.
 */
public final class SystemBarHelper {

    private SystemBarHelper() {
    }

    /**
     * The status and navigation bar sizes of an activity's screen, read from the system's
     * dimension resources, and where the navigation bar sits. The translucency flags are the
     * caller's; the sizes do not depend on them.
     */
    public static final class SystemBarConfig {
        private final int statusBarHeight;
        private final int actionBarHeight;
        private final boolean hasNavigationBar;
        private final int navigationBarHeight;
        private final int navigationBarWidth;
        private final boolean inPortrait;
        private final float smallestWidthDp;

        SystemBarConfig(Activity activity, boolean translucentStatusBar, boolean translucentNavBar, byte unused) {
            Resources res = activity.getResources();
            this.inPortrait = res.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            this.smallestWidthDp = getSmallestWidthDp(activity);
            this.statusBarHeight = getInternalDimensionSize(res, "status_bar_height");
            this.actionBarHeight = getActionBarHeight(activity);
            // The navigation bar height resource differs by orientation, so the one for the
            // current orientation is read; the width resource is read in either orientation.
            this.navigationBarHeight = getInternalDimensionSize(res,
                    this.inPortrait ? "navigation_bar_height" : "navigation_bar_height_landscape");
            this.navigationBarWidth = getInternalDimensionSize(res, "navigation_bar_width");
            // A device reporting a permanent menu key counts as having no navigation bar, even
            // when the height resource is positive.
            this.hasNavigationBar = this.navigationBarHeight > 0 && !ViewConfiguration.get(activity).hasPermanentMenuKey();
        }

        private static int getActionBarHeight(Context context) {
            TypedValue tv = new TypedValue();
            // Resolved through the theme with references followed, so a theme without an action
            // bar size yields 0. Example: a 56dp size at density 3.0 gives 168 px.
            if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                return TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
            }
            return 0;
        }

        private static int getInternalDimensionSize(Resources res, String key) {
            // getIdentifier returns 0 for an unknown name; the size is then 0 instead of a lookup
            // that would throw.
            int resourceId = res.getIdentifier(key, "dimen", "android");
            return resourceId > 0 ? res.getDimensionPixelSize(resourceId) : 0;
        }

        @TargetApi(17)
        private static float getSmallestWidthDp(Activity activity) {
            DisplayMetrics metrics = new DisplayMetrics();
            // From API 17 the real metrics cover the whole display, bars included. Older versions
            // only offer the app's display area, which can be smaller by the bars.
            if (Build.VERSION.SDK_INT >= 17) {
                activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            } else {
                activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            }
            float widthDp = metrics.widthPixels / metrics.density;
            float heightDp = metrics.heightPixels / metrics.density;
            // The smaller side in dp does not change with rotation. Example: 1080 x 1920 px at
            // density 3 is 360 x 640 dp, giving 360.
            return Math.min(widthDp, heightDp);
        }

        /** The navigation bar is at the bottom on phones in portrait and on tablets. */
        public final boolean isNavigationAtBottom() {
            // Example: at 360 dp the bar is at the bottom only in portrait. A 1600 x 2560 px
            // screen at density 2 gives 800 dp, so the bar is always at the bottom.
            return this.smallestWidthDp >= 600 || this.inPortrait;
        }

        public final int getStatusBarHeight() {
            return this.statusBarHeight;
        }

        /** The status bar height, plus the action bar's when withActionBar. */
        public final int getStatusBarHeight(boolean withActionBar) {
            // Example: a 72 px status bar and a 168 px action bar give 240 with the action bar and
            // 72 without it.
            return this.statusBarHeight + (withActionBar ? this.actionBarHeight : 0);
        }

        public final boolean hasNavigationBar() {
            return this.hasNavigationBar;
        }

        public final int getNavigationBarHeight() {
            // Zero without a navigation bar, whatever the resource said, so callers can add the
            // value unconditionally.
            return this.hasNavigationBar ? this.navigationBarHeight : 0;
        }

        public final int getNavigationBarWidth() {
            return this.hasNavigationBar ? this.navigationBarWidth : 0;
        }
    }
}
