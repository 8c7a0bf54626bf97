/*
 * PopupView backed by a title-less AlertDialog whose window background is transparent, so only the
 * supplied layout is visible. show opens the dialog and then puts the layout into its window;
 * dismiss closes it only if it is showing. The String arguments of isShowing and show are not
 * used.
 */
package com.sollalix.zhuishushenqi.ui.activitypopup;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

final class PopupDialogDisplayer implements PopupView {
    private Activity activity;
    private AlertDialog dialog;
    private View contentView;

    public PopupDialogDisplayer(Activity paramActivity) {
        this.activity = paramActivity;
        this.dialog = new AlertDialog.Builder(paramActivity).create();
        // requestFeature has to run before the window's content is set, which is why it happens
        // here in the constructor rather than in show.
        this.dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public final boolean isShowing(String s) {
        return (dialog != null) && (dialog.isShowing()) ? true : false;
    }

    @Override
    public final boolean show(View layout, String s) {
        this.contentView = layout;
        // The view is stored before the checks, so it is replaced even when the call returns
        // false.
        if (this.dialog == null || this.contentView == null || this.activity == null || this.activity.isFinishing()) {
            return false;
        }
        try {
            dialog.show();
            // Set after show so the layout replaces the dialog's own content; anything thrown, for
            // instance by show when the activity's window is gone, turns into a false result.
            dialog.getWindow().setContentView(contentView);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public final void dismiss() {
        if (this.dialog != null) {
            if (!this.dialog.isShowing()) {
                return;
            }
            try {
                dialog.dismiss();
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
