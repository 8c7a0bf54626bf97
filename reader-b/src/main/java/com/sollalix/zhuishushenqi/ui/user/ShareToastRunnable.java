/*
 * Shows the share-success toast, adding a note that vouchers were credited when the response
 * reports a positive amount.
 */
package com.sollalix.zhuishushenqi.ui.user;

import com.sollalix.zhuishushenqi.model.ThemeWeekShareModel;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;

final class ShareToastRunnable implements Runnable {
    private ShareResultCallback owner;
    private Object response;

    ShareToastRunnable(ShareResultCallback owner2, Object response2) {
        this.owner = owner2;
        this.response = response2;
    }

    @Override
    public final void run() {
        String toastMsg;
        // The response must be a ThemeWeekShareModel or the cast throws. A getMounts value of 1 or
        // more gives the longer message; 0 or less gives the plain 分享成功.
        if (((ThemeWeekShareModel) this.response).getMounts() > 0) {
            toastMsg = "分享成功，书券已入账";
        } else {
            toastMsg = "分享成功";
        }
        ActivityStackManager.showToast(this.owner.activity, toastMsg);
    }
}
