/*
 * Collects device facts for reports. Every method except getInstance is static and keeps no state,
 * so the lazily built singleton holds no data. The IP address comes from walking the network
 * interfaces, the net type from AdvertHelper's code, the screen size from display metrics and the
 * device id from AccountUtils.
 */
package com.sollalix.zhuishushenqi.util.device;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.util.AccountUtils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/** Facts about the device for error reports. */
public final class DeviceInfoUtil {
    private static DeviceInfoUtil instance;

    private DeviceInfoUtil() {
    }

    /**
     * Synchronized so that two threads calling it for the first time cannot both create an
     * instance.
     */
    public static synchronized DeviceInfoUtil getInstance() {
        if (instance == null) {
            instance = new DeviceInfoUtil();
        }
        return instance;
    }

    /** The first IPv4 address of the device that is not the loopback; null when none. */
    public static String getIpAddress() {
        try {
            // getNetworkInterfaces returns null when no interfaces are found; Collections.list
            // then throws, and the catch turns that into a null result.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // A 4-byte raw address is IPv4, while IPv6 has 16; the first match in
                    // interface order wins.
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Errors only print a stack trace; the caller sees null.
            e.printStackTrace();
        }
        return null;
    }

    /** "wifi", "mobile" or "none". */
    public static String getNetType(Context context) {
        // Any code other than 1 or 2 maps to "none".
        switch (AdvertHelper.getNetworkType(context)) {
            case 1:
                return "wifi";
            case 2:
                return "mobile";
            default:
                return "none";
        }
    }

    /** The screen size as "width*height" in pixels. */
    public static String getDisplay(Activity activity) {
        // A null activity falls back to the application's resources. A width of 1080 and height of
        // 1920 give "1080*1920".
        Context context = activity != null ? activity : ZSReaderSDK.getInstance();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    public static String getDeviceId(Context context) {
        // Delegates entirely to AccountUtils.
        return AccountUtils.getDeviceId(context);
    }
}
