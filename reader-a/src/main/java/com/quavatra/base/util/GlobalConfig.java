/*
 * Process-wide settings kept in plain public static fields. Other classes read and assign them
 * with no synchronization.
 */
package com.quavatra.base.util;

public class GlobalConfig {
    public static String appKey = "YOUR_APP_KEY";
    public static String signatureHash = "49:F2:74:80:B3:78:8A:4A:10:66:A0:05:23:EF:63:0B";


    /**
     * Prefix of PicDownloader's picture directory. Paths are built by string concatenation, so it
     * needs a trailing separator to act as a parent folder.
     */
    public static String cacheRoot = "";
    public static String versionName = "";
    /** The install's channel name, matched against a version's forceUpdates list. */
    public static String channelName = "";
    public static int versionCode = 0;

    public static String packageName = "";
    public static String deviceModel = "";

    public static String appName;
    /**
     * Pixels per dp, read by DisplayUtil.dpToPx. Until it is assigned it is 0, so every conversion
     * gives 0.
     */
    public static float displayDensity;
    public static int screenWidth;
    public static int screenHeight;

    public static String channel = "";
    public static String yueMinAppKey = "";
    public static String umengAppKey = "";

    public static String osVersion = "";
    public static String welcomeVersion = "1";
    public static String loginToken = "";

    public static long launchTimeMillis = 0;
    public static String lastError = "";
    public static int launchCount = 0;


    public static String language = "";

    public static String cachePath;
    public static String bookPath;

    /**
     * Shared ActionModel instance. It stays null until something assigns it.
     */
    public static ActionModel vipInfo;

    public static String userAgent = "";
    public static boolean firstRun = true;

}
