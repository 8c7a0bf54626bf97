/*
 * Fills the static DeviceParams fields with the MAC address, device id and screen size, which
 * requestAd later sends, so collect should run before the first ad request.
 */
package com.ixverix.read.callback;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.ixverix.read.remote.MacAddressUtils;
import com.ixverix.read.remote.ScreenUtils;

public class DeviceInfoCollector {
    public static void collect(Activity context) {
        DeviceParams.macAddress = MacAddressUtils.getMacAddress();

        // state starts at -1, the value of PERMISSION_DENIED, so below API 23 the granted branch
        // is skipped and the id read there stands.
        int state = -1;

        // From API 23 phone state is a runtime permission, so the id is read only when it has been
        // granted; otherwise deviceId keeps its earlier value.
        if (Build.VERSION.SDK_INT >= 23) {
            String permission = "android.permission.READ_PHONE_STATE";
            state = context.checkSelfPermission(permission);
        } else {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            DeviceParams.deviceId = tm.getDeviceId();
        }

        if (state == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            DeviceParams.deviceId = tm.getDeviceId();
        }

        DeviceParams.screenWidth = String.valueOf(ScreenUtils.getScreenWidth());
        DeviceParams.screenHeight = String.valueOf(ScreenUtils.getScreenHeight());
    }
}
