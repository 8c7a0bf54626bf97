/*
 * Reports a share outcome back to the user: completion on a non-null platform with the themeweek
 * tag notifies the activity, an error shows a toast chosen by share type, and cancellation shows a
 * cancel toast.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.sollalix.zhuishushenqi.util.ActivityStackManager;

import java.util.HashMap;

final class ShareResultListener implements PlatformActionListener {
    private ShareRequest request;
    private int shareType;

    ShareResultListener(ShareRequest request, int shareType) {
        this.request = request;
        this.shareType = shareType;
    }

    @Override
    public final void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        // equals is reached only after the null check on tag; any other tag completes without
        // feedback.
        if (platform != null && request.tag != null && request.tag.equals("themeweek")) {
            H5BaseWebViewActivity.onThemeWeekShared(request.activity);
        }
    }

    @Override
    public final void onError(Platform platform, int action, Throwable error) {
        // Share type 0 gets a hint to install its client app; every other type gets the generic
        // failure toast.
        if (shareType == 0) {
            ActivityStackManager.showToast((Context) request.activity, "请安装微博客户端后重试");
        } else {
            ActivityStackManager.showToast(request.activity, "分享失败");
        }
    }

    @Override
    public final void onCancel(Platform platform, int action) {
        ActivityStackManager.showToast(request.activity, "分享取消");
    }
}
