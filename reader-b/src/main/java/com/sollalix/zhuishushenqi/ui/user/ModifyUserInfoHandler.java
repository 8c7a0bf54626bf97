/*
 * Handler on the user-info screen that routes bind results to the activity. Message what=1 carries
 * a BindLoginEntry.Bind, as sent by BindLoginCallback. Message what=2 carries an error code in
 * arg1 and an object in obj. Other codes are ignored.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.os.Handler;
import android.os.Message;

import com.sollalix.zhuishushenqi.model.BindLoginEntry;

final class ModifyUserInfoHandler extends Handler {
    private ModifyUserInfoActivity activity;

    ModifyUserInfoHandler(ModifyUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A null message is skipped before msg.what is read.
        if (msg != null) {
            switch (msg.what) {
                case 1:
                    ModifyUserInfoActivity.handleBindResult(this.activity, (BindLoginEntry.Bind) msg.obj);
                    return;
                case 2:
                    ModifyUserInfoActivity.handleBindError(this.activity, msg.arg1, msg.obj);
                default:
                    return;
            }
        }
    }
}
