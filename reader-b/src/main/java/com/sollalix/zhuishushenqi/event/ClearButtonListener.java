/*
 * Click handler for CodeTestActivity's clear button: if a user is logged in, it starts a
 * ClearTokenTask with that user's token, otherwise the click does nothing.
 */
package com.sollalix.zhuishushenqi.event;

import android.view.View;

import com.sollalix.zhuishushenqi.util.AccountUtils;

final class ClearButtonListener implements View.OnClickListener {
    private CodeTestActivity activity;

    ClearButtonListener(CodeTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View paramView) {
        if (AccountUtils.isLoggedIn()) {
            // ClearTokenTask is a non-static inner class, so it has to be created through an
            // activity instance.
            activity.new ClearTokenTask().startTask(new String[]{AccountUtils.getUser().getToken()});
        }
    }
}
