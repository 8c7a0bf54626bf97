/*
 * When the crop screen's text action fires, logs an avatar change event and lets the activity
 * apply the new avatar. It then reports event "Q211" with param1 "1" and the activity's source.
 */
package com.sollalix.zhuishushenqi.ui;

import com.sollalix.zhuishushenqi.util.EventTracker;
import com.sollalix.zhuishushenqi.util.UserManager;

import java.util.HashMap;

final class CropPhotoCallback
        implements BaseActivity.TextActionListener {
    private CropPhotoActivity activity;

    CropPhotoCallback(CropPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        EventTracker.trackAvatarChange(activity, "修改头像成功次数");
        activity.onAvatarUpdated();
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("param1", "1");
        UserManager.reportEvent("Q211", UserManager.getReportUserId(), activity.source, hashMap);
    }
}
