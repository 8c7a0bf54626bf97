/*
 * Keeps at most one non-cancelable progress dialog per Context, so repeated showWithStatus calls
 * on one screen retitle the same dialog instead of stacking new ones. dismiss both closes that
 * dialog and forgets it.
 */
package com.sollalix.zhuishushenqi.ui.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * A status HUD: one non-cancelable progress dialog per screen, shown with a message and dismissed
 * by the same screen.
 */
public final class SVProgressHUD {

    /**
     * Entries are keyed by the Context passed in, so a caller must pass the same Context to
     * dismiss as it passed to show.
     */
    private static final Map<Context, ProgressDialog> HUDS = new WeakHashMap<>();

    private SVProgressHUD() {
    }

    public static void showWithStatus(Context context, String status) {
        // A finishing activity gets no dialog, and nothing is stored for it.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        ProgressDialog dialog = HUDS.get(context);
        if (dialog == null) {
            dialog = new ProgressDialog(context);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            HUDS.put(context, dialog);
        }
        dialog.setMessage(status);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public static boolean isShowing(Context context) {
        ProgressDialog dialog = HUDS.get(context);
        return dialog != null && dialog.isShowing();
    }

    public static void dismiss(Context context) {
        // The entry is removed before the dialog closes, so the next showWithStatus builds a fresh
        // dialog.
        ProgressDialog dialog = HUDS.remove(context);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
