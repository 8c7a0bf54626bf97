/*
 * Places a view in a floating window over an activity through a FloatWindow implementation, here
 * the WindowManager-backed one. show reports whether the view was attached, and hide removes what
 * the last successful attach added. The activity and view are remembered between the two calls.
 */
package com.sollalix.zhuishushenqi.ui.floatlayer;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

/**
 * 首页浮层
 */

public final class FloatLayerWindow {

    private FloatWindow impl;

    public FloatLayerWindow(Context context) {
        impl = new WindowManagerFloatWindow();
    }

    public final boolean show(final Activity activity, View view) {
        return impl != null ? impl.attach(activity, view) : false;
    }

    public final void hide() {
        if (impl != null) {
            impl.detach();
        }
    }

    public interface FloatWindow {

        boolean attach(Activity activity, View view);

        void detach();
    }

    /**
     * A view is added only to an activity that is not finishing or destroyed and currently has
     * window focus, and otherwise attach returns false.
     */
    private static boolean canShow(Activity activity) {
        return activity != null
                && !activity.isFinishing()
                && !activity.isDestroyed()
                && activity.hasWindowFocus();
    }

    static final class WindowManagerFloatWindow implements FloatWindow {

        private WindowManager.LayoutParams layoutParams;

        private Activity activity;
        private View view;

        public WindowManagerFloatWindow() {
        }

        @Override
        public final boolean attach(Activity activity, View view) {
            if (!canShow(activity) || view == null) {
                return false;
            }

            try {
                layoutParams = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT
                );

                layoutParams.format = PixelFormat.TRANSLUCENT;
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                // Not focusable keeps key input with the activity. Not touch modal lets touches
                // outside the layer reach the windows behind it.
                layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                layoutParams.type = WindowManager.LayoutParams.LAST_APPLICATION_WINDOW;
                // With bottom-right gravity, x and y are offsets inward from the right and bottom
                // edges: 20 px from the right and 130 px from the bottom.
                layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                layoutParams.x = 20;
                layoutParams.y = 130;

                activity.getWindowManager().addView(view, layoutParams);

                // Saved only after addView succeeds, so a failed attach does not record its view.
                this.activity = activity;
                this.view = view;

                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        public final void detach() {
            if (activity != null && view != null) {
                try {
                    // Removes the view synchronously. Failures are printed, and the references are
                    // cleared either way.
                    activity.getWindowManager().removeViewImmediate(view);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            layoutParams = null;
            view = null;
            activity = null;
        }
    }
}
