/*
 * Confirm handler for the update-notice dialog. It saves the same checkbox opt-out as
 * NoticeDismissListener, opens the login screen from the stored host activity, and then closes the
 * dialog.
 */
package com.sollalix.zhuishushenqi.ui.endpage.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.ui.user.AuthLoginActivity;

final class NoticeLoginListener implements View.OnClickListener {
    private CheckBox checkBox;
    private Activity activity;
    private AlertDialog dialog;

    NoticeLoginListener(CheckBox checkBox, Activity activity, AlertDialog dialog) {

        this.checkBox = checkBox;
        this.activity = activity;
        this.dialog = dialog;
    }

    public final void onClick(View paramView) {
        if (this.checkBox.isChecked()) {
            AdvertHelper.setBoolean(ZSReaderSDK.getInstance(), "add_update_notify_login", false);
        }
        // The stored activity is used for the launch, not the clicked view's context, so the login
        // screen starts from the host.
        this.activity.startActivity(AuthLoginActivity.buildIntent(this.activity));
        this.dialog.dismiss();
    }
}
