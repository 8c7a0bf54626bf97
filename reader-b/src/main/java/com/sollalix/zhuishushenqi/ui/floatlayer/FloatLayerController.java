/*
 * Owns one float-layer view and the window that hosts it, and tracks whether the layer is on
 * screen. It turns the view's body-click and close callbacks into FloatLayerListener events tagged
 * with the page id from the last show call. Each callback dismisses the layer before notifying the
 * listener.
 */
package com.sollalix.zhuishushenqi.ui.floatlayer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

import com.sollalix.zhuishushenqi.ui.activitypopup.ActivityPopupView;

public class FloatLayerController implements View.OnTouchListener,
        ActivityPopupView.CloseListener,
        FloatLayerView.FloatLayerBodyListener {

    private static final String TAG = FloatLayerController.class.getSimpleName();

    public interface FloatLayerListener {
        void onFloatLayerShow(String pageId);

        void onFloatLayerClick(String pageId);

        void onFloatLayerClose(String pageId);
    }

    private FloatLayerView view;
    private FloatLayerWindow window;
    private boolean showing;

    private String pageId;
    private FloatLayerListener listener;

    /**
     * The view and window are built from the application context, and the activity to attach to is
     * supplied on each show call.
     */
    public FloatLayerController(Context context) {
        context = context.getApplicationContext();
        view = new FloatLayerView(context);
        view.setBodyListener(this);
        view.setCloseListener(this);
        window = new FloatLayerWindow(context);
    }

    /**
     * Dismissing first means the listener already sees the layer hidden and isShowing returning
     * false.
     */
    @Override
    public final void onClose() {
        dismiss();
        if (listener != null) {
            listener.onFloatLayerClose(pageId);
        }
    }

    @Override
    public final void onBodyClick() {
        dismiss();
        if (listener != null) {
            listener.onFloatLayerClick(pageId);
        }
    }

    public final boolean isShowing() {
        return showing;
    }

    /**
     * imageFullUrl is accepted but not used here; the view shows pageCover and is attached.
     */
    public final void show(
            final Activity activity, String pageId,
            final Bitmap pageCover, final String imageFullUrl) {

        // Stored before attaching, so later click and close callbacks report this id even if the
        // attach fails.
        this.pageId = pageId;

        if (window != null && view != null) {
            view.setBodyBitmap(pageCover);
            // showing records whether the window actually attached the view, and the show event
            // fires only when it did.
            showing = window.show(activity, view);
        }

        if (showing && listener != null) {
            listener.onFloatLayerShow(pageId);
        }
    }

    public final void dismiss() {
        if (window != null) {
            window.hide();
        }
        showing = false;
    }

    public final void setListener(FloatLayerListener listener) {
        this.listener = listener;
    }

    /**
     * Returning false leaves touch events unconsumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
