/*
 * Opens the share-to-remove-ads screen through its createIntent factory, passing "userInfo" as the
 * second argument.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.content.Intent;
import android.view.View;

import com.sollalix.zhuishushenqi.ui.ShareRemoveAdActivity;

final class UserInfoRemoveAdListener implements View.OnClickListener {
    private UserInfoActivity activity;

    UserInfoRemoveAdListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = ShareRemoveAdActivity.createIntent(this.activity, "userInfo");
        this.activity.startActivity(intent);
    }
}
