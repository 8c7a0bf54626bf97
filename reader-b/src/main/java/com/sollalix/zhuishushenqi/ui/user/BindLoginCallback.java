/*
 * API callback for an account-binding request: on success it takes the bind record from the
 * response and sends it to the activity's bindHandler as message what=1, so the UI work runs on
 * that handler's thread; failures are ignored.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.os.Message;

import com.sollalix.zhuishushenqi.httputils.ApiCallback;
import com.sollalix.zhuishushenqi.model.BindLoginEntry;

final class BindLoginCallback implements ApiCallback {
    private ModifyUserInfoActivity activity;

    BindLoginCallback(ModifyUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void OnSuccess(Object obj) {
        // A failed cast or getBind call is printed and swallowed, and then no message is sent.
        try {
            BindLoginEntry result = (BindLoginEntry) obj;
            BindLoginEntry.Bind bind = result.getBind();
            Message message = new Message();
            message.what = 1;
            message.obj = bind;
            this.activity.bindHandler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Object obj) {
    }
}
