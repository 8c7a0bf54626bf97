/*
 * Forwards every click to UserInfoActivity.handleAction for the activity it was built with,
 * whichever view was clicked.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.view.View;

final class UserInfoActionClickListener implements View.OnClickListener {
    private UserInfoActivity activity;

    UserInfoActionClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        UserInfoActivity.handleAction(this.activity);
    }
}
