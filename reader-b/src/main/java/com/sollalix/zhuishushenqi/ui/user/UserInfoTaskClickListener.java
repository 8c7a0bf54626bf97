/*
 * Each click builds a new AppFeedbackDialog for the activity and shows it, so no dialog is kept
 * between clicks.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.view.View;

import com.sollalix.zhuishushenqi.util.AppFeedbackDialog;

final class UserInfoTaskClickListener implements View.OnClickListener {
    private UserInfoActivity activity;

    UserInfoTaskClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        new AppFeedbackDialog(this.activity).show();
    }
}
