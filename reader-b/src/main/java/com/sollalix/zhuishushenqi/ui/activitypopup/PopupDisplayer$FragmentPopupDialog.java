/*
 * Shows a view in a DialogFragment under a tag, and tracks whether it is showing and under which
 * tag, so repeated show calls for the same tag are refused. show adds the fragment through a
 * transaction that first removes any fragment already under that tag. close dismisses the fragment
 * and clears the tracked state. When the system recreates the fragment through the no-argument
 * constructor, it has no view and dismisses itself.
 */
package com.sollalix.zhuishushenqi.ui.activitypopup;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

@SuppressLint({"ValidFragment"})
public class PopupDisplayer$FragmentPopupDialog extends DialogFragment implements PopupView {
    private FragmentActivity activity;
    private View view;

    // The no-argument constructor is used when the fragment is recreated; the view is then null
    // and the dialog closes itself.
    public PopupDisplayer$FragmentPopupDialog() {
    }

    public PopupDisplayer$FragmentPopupDialog(FragmentActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    // showing and popupTag are set together on a successful show and cleared by close or by a
    // failed show.
    private boolean showing;
    private String popupTag;

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (this.view == null)
            dismissAllowingStateLoss();
        if (this.view != null) {
            try {
                dialog.getWindow().requestFeature(1);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dialog.setContentView(this.view);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return dialog;
    }

    @Override
    public final boolean isShowing(String tag) {
        return this.showing && TextUtils.equals(tag, this.popupTag);
    }

    @Override
    public final boolean show(View contentView, String tag) {
        if (isShowing(tag)) {
            return false;
        } else {
            if ((this.activity != null) && (!this.activity.isFinishing()) && (!this.activity.isDestroyed())) {
                if (TextUtils.isEmpty(tag)) {
                    tag = "activity_popup_dialog";
                }
                FragmentManager manager = this.activity.getSupportFragmentManager();
                try {
                    FragmentTransaction ft = manager.beginTransaction();
                    Fragment prev = manager.findFragmentByTag(tag);
                    if (prev != null)
                        ft.remove(prev);
                    setCancelable(false);
                    ft.add(this, tag);
                    ft.commitAllowingStateLoss();
                    this.popupTag = tag;
                    return this.showing = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    this.popupTag = "";
                }
            }
            return this.showing = false;
        }
    }

    // The state is reset only if dismiss does not throw. If it throws, isShowing keeps reporting
    // the old tag.
    public final void close() {
        try {
            dismiss();
            this.showing = false;
            this.popupTag = "";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
