/*
 * Shared, mutable folder strings that every reader of cached files joins names onto; all start
 * empty, so a path built before start-up assigns them resolves relative to the process's working
 * directory.
 */
package com.quavatra.base.manager.support;

/**
 * Folders of the app's cached files. RhythmApp / YueMinAppSDK.initpath fill them at start from
 * ConfigCache.getStoragePath; contentCachePath (chapter text kept per book id) lies under cachePath.
 */
public class StoragePaths {
    /** "<storage>/cache" */
    public static String cachePath = "";
    /** "<storage>/cache/book/": one folder per book id. */
    public static String bookPath = "";
    public static String epubPath = "";
    public static String chmPath = "";
    public static String collectPath = "";
    /** The app's internal cache folder. */
    public static String appCachePath = "";
    /** Chapter contents, one folder per book id. */
    public static String contentCachePath = "";
}
