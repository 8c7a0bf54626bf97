/*
 * Text-action callback that calls UserInfoActivity.refreshUserInfo on its activity each time the
 * action fires.
 */
package com.sollalix.zhuishushenqi.ui.user;

import com.sollalix.zhuishushenqi.ui.BaseActivity;

final class UserInfoLoginCallback implements BaseActivity.TextActionListener {
    private UserInfoActivity activity;

    UserInfoLoginCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        UserInfoActivity.refreshUserInfo(this.activity);
    }
}
