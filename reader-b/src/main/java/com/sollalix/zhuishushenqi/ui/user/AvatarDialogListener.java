/*
 * Dialog button handler on the user-info screen that starts the avatar change through
 * AdvertHelper, then stores a true flag under EXTRA_CHANGE_AVATAR for the same activity.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.content.DialogInterface;

import com.android.zhuishushenqi.module.advert.AdvertHelper;

final class AvatarDialogListener implements DialogInterface.OnClickListener {
    private ModifyUserInfoActivity activity;

    AvatarDialogListener(ModifyUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AdvertHelper.changeAvatar(this.activity);
        AdvertHelper.saveBoolean(this.activity, "EXTRA_CHANGE_AVATAR", true);
    }
}
