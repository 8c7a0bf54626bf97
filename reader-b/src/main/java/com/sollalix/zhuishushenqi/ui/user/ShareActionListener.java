/*
 * Receives ShareSDK results for a share started by ActionbarShareCallback. Failure or cancellation
 * is reported as a toast on that callback's activity; a completed share shows nothing.
 */
package com.sollalix.zhuishushenqi.ui.user;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

import com.sollalix.zhuishushenqi.util.ActivityStackManager;

final class ShareActionListener implements PlatformActionListener {
    private ActionbarShareCallback shareCallback;

    ShareActionListener(ActionbarShareCallback shareCallback2) {
        this.shareCallback = shareCallback2;
    }

    @Override
    public final void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
    }

    @Override
    public final void onError(Platform platform, int action, Throwable arg3) {
        // The throwable is neither shown nor logged; the user only sees 分享失败 ("share failed").
        ActivityStackManager.showToast(this.shareCallback.activity, "分享失败");
    }

    @Override
    public final void onCancel(Platform platform, int action) {
        ActivityStackManager.showToast(this.shareCallback.activity, "分享取消");
    }
}
