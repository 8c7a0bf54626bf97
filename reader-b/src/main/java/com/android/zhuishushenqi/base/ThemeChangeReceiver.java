/*
 * Relays each theme-change broadcast it receives to its NightThemeHelper, which shows or hides the
 * dimming overlay to match the stored setting. The helper creates and registers this receiver
 * itself.
 */
package com.android.zhuishushenqi.base;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ThemeChangeReceiver extends BroadcastReceiver {

    private NightThemeHelper nightThemeHelper;

    ThemeChangeReceiver(NightThemeHelper nightThemeHelper) {
        this.nightThemeHelper = nightThemeHelper;
    }

    @TargetApi(11)
    @Override
    public final void onReceive(Context context, Intent intent) {
        NightThemeHelper.refreshOverlay(nightThemeHelper, context);
    }
}
