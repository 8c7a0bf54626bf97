/*
 * Lazily created singleton that reads the device IMEI from TelephonyManager and caches it once a
 * non-empty value is read; the synchronized getter keeps concurrent callers from reading it at the
 * same time.
 */
package com.sollalix.zhuishushenqi.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import com.sollalix.zhuishushenqi.ZSReaderSDK;

/** Device identifiers for reports, read once the phone-state permission allows it. */
public final class DeviceInfoManager {
    private static DeviceInfoManager instance;
    private String imei;

    private DeviceInfoManager() {
    }

    public static synchronized DeviceInfoManager getInstance() {
        if (instance == null) {
            instance = new DeviceInfoManager();
        }
        return instance;
    }

    /** The IMEI, or "" without the permission or a phone. */
    public synchronized String getImei() {
        // Reading is tried again on every call until a non-empty value sticks, so a permission
        // granted later still takes effect. A missing permission, no telephony service or an
        // exception leaves the cache empty, and callers get "" rather than null.
        if (imei == null || imei.length() == 0) {
            Context context = ZSReaderSDK.getInstance();
            try {
                if (context.checkSelfPermission("android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
                    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    imei = tm == null ? null : tm.getDeviceId();
                }
            } catch (Exception e) {
                imei = null;
            }
        }
        return imei == null ? "" : imei;
    }
}
