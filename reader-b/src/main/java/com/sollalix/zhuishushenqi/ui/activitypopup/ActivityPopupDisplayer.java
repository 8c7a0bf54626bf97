/*
 * Shows one activity popup doc in a dialog, and reports shows, clicks and closes to a
 * PopupEventListener and to event tracking. One ActivityPopupView is created up front and reused
 * for every show. Each show first tears down the previous dialog and detaches the view, then wraps
 * the view in a new PopupShower: a DialogFragment for FragmentActivity hosts, or an AlertDialog
 * otherwise. The view's close and click callbacks come back into this class, which dismisses the
 * popup before it notifies the listener.
 */
package com.sollalix.zhuishushenqi.ui.activitypopup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.model.activitypopup.ActivityPopupBean;
import com.sollalix.zhuishushenqi.ui.floatlayer.FloatLayerCondition;
import com.sollalix.zhuishushenqi.util.EventTracker;

import java.util.HashMap;

public final class ActivityPopupDisplayer
        implements ActivityPopupView.CloseListener, ActivityPopupView.PopupClickListener {
    /**
     * activity and doc hold whatever the last show call passed in. The click and close handlers
     * read them later.
     */
    private Activity activity;
    private ActivityPopupBean.ActivityDocBean doc;
    /**
     * The shower currently on screen, or null once dismissPopup has run.
     */
    private PopupShower popup;
    private PopupEventListener listener;
    private ActivityPopupView popupView;

    public ActivityPopupDisplayer(Context contextForView, PopupEventListener listener) {
        this.listener = listener;
        // The view is built on the application context, so it does not hold the first activity and
        // can be moved into dialogs owned by later activities.
        this.popupView = new ActivityPopupView(contextForView.getApplicationContext());
        this.popupView.setCloseClickListener(this);
        this.popupView.setPopupClickListener(this);
    }

    /**
     * Without a cover bitmap, the image is loaded from the doc's cover URL made absolute. The
     * shown event is tracked whenever a doc and view exist, while listener.onPopupShown fires only
     * if the shower reports success.
     */
    public final void show(Activity activity, ActivityPopupBean.ActivityDocBean doc, Bitmap coverBitmap) {
        this.activity = activity;
        this.doc = doc;
        // The previous dialog must be hidden and the shared view detached before it can be placed
        // in a new dialog, because a view can have only one parent.
        dismissPopup();
        boolean shown = false;
        if ((this.doc != null) && (this.popupView != null)) {
            View contentView = this.popupView;
            PopupShower popupShower;
            if ((activity instanceof FragmentActivity)) {
                popupShower = new FragmentPopupDialog().setup((FragmentActivity) activity, contentView);
            } else {
                popupShower = new AlertDialogPopup(activity);
            }
            this.popup = popupShower;
            if (coverBitmap == null) {
                this.popupView.setImageUrl(FloatLayerCondition.toAbsoluteUrl(doc.getCover()));
            } else {
                this.popupView.setCoverBitmap(coverBitmap);
            }
            shown = this.popup.show(this.popupView);

            AdvertHelper.trackPopupShown(FloatLayerCondition.getEventSourceByPage(this.doc.getFloatLayerPage()),
                    this.doc.get_id());
        }
        if ((shown) && (this.listener != null) && (this.doc != null))
            this.listener.onPopupShown(this.doc.get_id());
    }

    /**
     * The view is detached from its parent first, so the next dialog can add it. Calling this when
     * nothing is shown does nothing.
     */
    public final void dismissPopup() {
        View v = this.popupView;
        if ((v != null) && (v.getParent() != null)) {
            try {
                ((ViewGroup) v.getParent()).removeView(v);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (this.popup != null) {
            this.popup.hide();
            this.popup = null;
        }
    }

    /**
     * Notifies the listener with the doc id and tracks event 10341 with param4 "0". The click path
     * tracks the same event with "1", so the two values tell a close from a click.
     */
    @Override
    public final void onClose() {
        dismissPopup();
        if ((this.listener != null) && (this.doc != null)) {
            this.listener.onPopupClose(this.doc.get_id());

            HashMap<String, String> params = new HashMap<String, String>();
            params.put("param1", "2");
            params.put("param2", FloatLayerCondition.getEventSourceByPage(this.doc.getFloatLayerPage()));
            params.put("param3", this.doc.get_id());
            params.put("param4", "0");
            ZSReaderSDK.getInstance();
            EventTracker.trackEvent("10341", EventTracker.getEventContext(), null, params);
        }
    }

    /**
     * The popup is dismissed before anything else runs, and the doc's target is then opened
     * through AdvertHelper on the stored activity.
     */
    @Override
    public final void onPopupClick() {
        dismissPopup();
        if ((this.listener != null) && (this.doc != null)) {
            this.listener.onPopupClick(this.doc.get_id());

            HashMap<String, String> params = new HashMap<String, String>();
            params.put("param1", "2");
            params.put("param2", FloatLayerCondition.getEventSourceByPage(this.doc.getFloatLayerPage()));
            params.put("param3", this.doc.get_id());
            params.put("param4", "1");
            ZSReaderSDK.getInstance();
            EventTracker.trackEvent("10341", EventTracker.getEventContext(), null, params);
        }
        if ((this.activity != null) && (this.doc != null))
            AdvertHelper.openActivityPopup(this.activity, this.doc);
    }

    /**
     * Set up through setup() and not through arguments, so after the fragment is recreated the
     * view is gone and the fragment closes itself.
     */
    @SuppressLint("ValidFragment")
    public static class FragmentPopupDialog extends DialogFragment implements ActivityPopupDisplayer.PopupShower {
        /**
         * Both fields are set only through setup. A fragment the system recreates has neither.
         */
        private FragmentActivity activity;
        private View view;

        /**
         * Returns this so it can be chained right after the constructor.
         */
        public final FragmentPopupDialog setup(FragmentActivity activity, View view) {
            this.activity = activity;
            this.view = view;
            return this;
        }

        @Override
        @NonNull
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Dialog dialog = super.onCreateDialog(savedInstanceState);
            if (this.view == null)
                dismissAllowingStateLoss();
            try {
                // Feature 1 is Window.FEATURE_NO_TITLE. The transparent background leaves only the
                // popup view visible.
                dialog.getWindow().requestFeature(1);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dialog.setContentView(this.view);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return dialog;
        }

        @Override
        public final boolean show(View contentView) {
            if (this.activity != null) {
                try {
                    FragmentManager manager = this.activity.getSupportFragmentManager();
                    FragmentTransaction ft = manager.beginTransaction();
                    Fragment prev = manager.findFragmentByTag("activity_popup_dialog");
                    if (prev != null)
                        ft.remove(prev);
                    // The dialog is made non-cancelable, so back presses and outside touches do
                    // not close it. Only the view's own close or click callbacks do.
                    setCancelable(false);
                    ft.add(this, "activity_popup_dialog");
                    ft.commitAllowingStateLoss();
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return false;
        }

        @Override
        public final void hide() {
            try {
                dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static final class AlertDialogPopup
            implements ActivityPopupDisplayer.PopupShower {
        private Activity activity;
        private AlertDialog dialog;
        private View view;

        /**
         * The no-title feature is requested right after creation because Android requires
         * requestFeature before any content is set.
         */
        public AlertDialogPopup(Activity activity) {
            this.activity = activity;
            this.dialog = new AlertDialog.Builder(activity).create();
            this.dialog.getWindow().requestFeature(1);
            this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }

        @Override
        public final boolean show(View contentView) {
            this.view = contentView;
            if ((this.dialog != null) && (this.view != null) && (this.activity != null)) {
                try {
                    this.dialog.show();
                    // The content view is set only after show, which replaces the window's content
                    // with the popup view.
                    this.dialog.getWindow().setContentView(this.view);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return false;
        }

        @Override
        public final void hide() {
            // Hiding an AlertDialogPopup that is not showing does nothing.
            if ((this.dialog != null) && (this.dialog.isShowing())) {
                try {
                    this.dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Each callback receives the doc id.
     */
    public static abstract interface PopupEventListener {
        public abstract void onPopupShown(String paramString);

        public abstract void onPopupClick(String paramString);

        public abstract void onPopupClose(String paramString);
    }

    /**
     * show returns whether the popup was handed to the window system, and hide must tolerate being
     * called when nothing is shown.
     */
    public static abstract interface PopupShower {
        public abstract boolean show(View paramView);

        public abstract void hide();
    }
}
