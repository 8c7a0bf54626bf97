/*
 * Handler that does not keep the activity passed to it and adds nothing to the base message
 * handling.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.os.Handler;
import android.os.Message;

final class UserFollowWeixinHandler extends Handler {
    UserFollowWeixinHandler(UserFollowWeixinActivity activity) {}

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
