package com.sollalix.zhuishushenqi.ui;

import com.android.zhuishushenqi.module.advert.AdvertHelper;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered for "broadcastOnThemeChanged": applies the night setting to the activity,
 * whatever the intent's content.
 */
final class BaseActivityReceiver extends BroadcastReceiver {

    /** 宿主 Activity */
    private BaseActivity activity;

    BaseActivityReceiver(BaseActivity activity) {
        this.activity = activity;
    }

    @TargetApi(11)
    @Override
    public final void onReceive(Context context, Intent intent) {
        // The night setting changed on another screen: apply it here too.
        if (AdvertHelper.getBoolean(activity, "customer_night_theme", false)) {
            activity.showNightOverlay();
        } else {
            activity.hideNightOverlay();
        }
    }
}
