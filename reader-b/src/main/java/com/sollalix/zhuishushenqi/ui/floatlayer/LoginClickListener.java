/*
 * Dialog button handler that opens the user info screen from the given activity with the current
 * account's token, whichever button was pressed.
 */
package com.sollalix.zhuishushenqi.ui.floatlayer;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.sollalix.zhuishushenqi.ui.user.UserInfoActivity;
import com.sollalix.zhuishushenqi.util.AccountUtils;

final class LoginClickListener implements DialogInterface.OnClickListener {

    private Activity activity;

    LoginClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The token is read from the account at click time, not when the listener was created.
        Intent intent = UserInfoActivity.createIntent(activity, AccountUtils.getAccount().getToken());
        activity.startActivity(intent);
    }
}
