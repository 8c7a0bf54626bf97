/*
 * Cancel handler for the update-notice dialog. If the checkbox is ticked, it stores false under
 * "add_update_notify_login" through AdvertHelper. Either way, it then closes the dialog.
 */
package com.sollalix.zhuishushenqi.ui.endpage.dialog;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.ZSReaderSDK;

final class NoticeDismissListener implements View.OnClickListener {
    private CheckBox checkBox;
    private AlertDialog dialog;

    NoticeDismissListener(CheckBox checkBox, AlertDialog dialog) {
        this.checkBox = checkBox;
        this.dialog = dialog;
    }

    public final void onClick(View paramView) {
        if (this.checkBox.isChecked()) {
            //如果不在提醒
            AdvertHelper.setBoolean(ZSReaderSDK.getInstance(), "add_update_notify_login", false);
        }
        this.dialog.dismiss();
    }
}
