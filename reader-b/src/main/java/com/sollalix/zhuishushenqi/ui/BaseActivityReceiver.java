/*
 * Forwards every broadcast it receives to the host activity's home-pressed handler; which
 * broadcasts arrive depends on the intent filter it is registered with.
 */
package com.sollalix.zhuishushenqi.ui;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class BaseActivityReceiver extends BroadcastReceiver {

    /** 宿主 Activity */
    private BaseActivity activity;

    BaseActivityReceiver(BaseActivity activity) {
        this.activity = activity;
    }

    @TargetApi(11)
    @Override
    public final void onReceive(Context context, Intent intent) {
        activity.onHomePressed();
    }
}
