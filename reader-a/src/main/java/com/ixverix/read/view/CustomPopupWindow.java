/*
 * Wraps an Android PopupWindow that is configured through the nested Builder. The builder writes
 * the size and content view straight into a private instance, and create() builds the platform
 * window from those fields. showAtLocation and dismiss only reach a window after create(); before
 * that they do nothing. Optional settings whose field holds -1 or null are skipped, so the
 * PopupWindow keeps its own default for them.
 */
package com.ixverix.read.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class CustomPopupWindow {
    private PopupWindow popupWindow;

    private Context context;

    private View contentView;

    private int width;

    private int height;

    private boolean focusable = true;

    private boolean outsideTouchable = true;

    /**
     * A value of -1 means no layout resource; buildWindow inflates layoutRes only when no content
     * view has been given.
     */
    private int layoutRes = -1;

    private PopupWindow.OnDismissListener onDismissListener;

    private View.OnTouchListener touchListener;

    private int animationStyle = -1;

    private boolean clippingEnabled = true;

    private boolean ignoreCheekPress = false;

    private int inputMethodMode = -1;

    private int softInputMode = -1;

    private boolean touchable = true;

    /**
     * The input mode, soft input mode and listeners are set only when they are not -1 or null.
     * Clipping and touchable are set on every call.
     */
    private void applyOptions(PopupWindow popupWindow) {
        popupWindow.setClippingEnabled(clippingEnabled);
        if (ignoreCheekPress) {
            popupWindow.setIgnoreCheekPress();
        }
        if (inputMethodMode != -1) {
            popupWindow.setInputMethodMode(inputMethodMode);
        }
        if (softInputMode != -1) {
            popupWindow.setSoftInputMode(softInputMode);
        }
        if (onDismissListener != null) {
            popupWindow.setOnDismissListener(onDismissListener);
        }
        if (touchListener != null) {
            popupWindow.setTouchInterceptor(touchListener);
        }

        popupWindow.setTouchable(touchable);
    }

    private CustomPopupWindow(Context context) {
        this.context = context;
    }

    /**
     * build window
     */
    private PopupWindow buildWindow() {
        if (contentView == null) {
            // Inflating with a null parent means the root layout params in the resource are not
            // resolved against a container.
            contentView = LayoutInflater.from(context).inflate(layoutRes, null);
        }
        // The given size is used only if both dimensions are nonzero. For example, setSize(300, 0)
        // falls back to WRAP_CONTENT for both.
        if (width != 0 && height != 0)
            popupWindow = new PopupWindow(contentView, width, height);
        else
            popupWindow = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

        if (animationStyle != -1) {
            popupWindow.setAnimationStyle(animationStyle);
        }

        applyOptions(popupWindow);
        popupWindow.setFocusable(focusable);
        // Zero alpha gives the window a background without tinting anything behind it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(outsideTouchable);
        //如果外面没有设置宽高的情况下,计算宽高并赋值
        if (width == 0 || height == 0) {
            // Passing UNSPECIFIED lets the content report its natural size with no parent limit.
            // The window was already created with WRAP_CONTENT, so the measured values only fill
            // these fields.
            popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            //如果外面没有设置宽高的情况下,计算宽高并赋值
            width = popupWindow.getContentView().getMeasuredWidth();
            height = popupWindow.getContentView().getMeasuredHeight();
        }

        // update() only has an effect on a window that is showing, and a freshly built one is not.
        popupWindow.update();

        return popupWindow;

    }

    /**
     * Show the popup window at a certain place
     */
    public CustomPopupWindow showAtLocation(View anchor, int gravity, int x, int y) {
        // Returns this so calls can be chained.
        if (popupWindow != null) {
            popupWindow.showAtLocation(anchor, gravity, x, y);
        }
        return this;
    }

    /**
     * win dismiss！
     */
    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Each Builder creates one CustomPopupWindow up front, and create() returns that same
     * instance. Calling create() again builds a new PopupWindow and replaces the old one on the
     * same object.
     */
    public static class Builder {
        private CustomPopupWindow popup;

        public Builder(Context context) {
            popup = new CustomPopupWindow(context);
        }

        /**
         * Sizes are in pixels. Passing 0 for either dimension makes buildWindow measure the
         * content instead.
         */
        public Builder setSize(int width, int height) {
            popup.width = width;
            popup.height = height;

            return this;
        }

        public Builder setContentView(View contentView) {
            popup.contentView = contentView;
            // Resetting layoutRes makes the given view the only source of content.
            popup.layoutRes = -1;

            return this;
        }

        public CustomPopupWindow create() {
            popup.buildWindow();

            return popup;
        }
    }
}
