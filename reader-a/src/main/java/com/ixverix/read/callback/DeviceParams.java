/*
 * Holds the device facts for an ad request as public static strings shared across the process, so
 * a value written once is used by every later request. os, type, screenOrientation and rooted
 * start as fixed defaults. osVersion, brand, model and language are read from Build and the
 * default Locale only once, when the class first loads, so a later locale change is not picked up.
 */
package com.ixverix.read.callback;

import android.os.Build;

import java.util.Locale;

/**
 * The device facts an ad request sends (AdRequester); DeviceInfoCollector fills what it can read,
 * the rest stays empty.
 */
public class DeviceParams {
    public static String deviceId = "";
    public static String androidId = "";
    public static String userAgent = "";
    public static String ip = "";
    public static String imsi = "";
    public static String iccid = "";
    public static String longitude = "";
    public static String latitude = "";
    public static String os = "android";
    public static String osVersion = Build.VERSION.RELEASE;
    public static String brand = Build.BRAND;
    public static String model = Build.MODEL;
    public static String type = "phone";
    public static String screenOrientation = "0";
    public static String connType = "";
    public static String carrier = "";
    public static String macAddress = "";
    public static String language = Locale.getDefault().getLanguage();
    public static String rooted = "0";
    public static String screenWidth = "";
    public static String screenHeight = "";
}
