/*
 * Fixes, once when the class loads, the folders the app uses on external storage and the addresses
 * of its web pages. Each path is built by string concatenation from the ones above it, so the
 * derived values are copies of those Strings. Reassigning storageRoot, environment or h5Url later
 * changes none of the fields built from them. makeDirs creates the folders before anything is
 * written.
 */
package com.sollalix.zhuishushenqi;

import android.os.Environment;

import java.io.File;

/**
 * Where the app keeps its files on the external storage, and the addresses of its web pages. The
 * web pages' host comes from the system property "zssq.h5.url" (production host by default).
 */
public final class AppConfig {
    public static final String KEY_ONLINE_PARAM_UPDATE_TIME = "online_param_update_time";
    public static final String CLIENT_ID = "2ae4a1c2e3b54da2a6a6a9d8a14f6f2e";
    public static final String clientId = CLIENT_ID;

    /**
     * Read once when the class initializes. Every path below is concatenated from it at that
     * moment.
     */
    public static String storageRoot = Environment.getExternalStorageDirectory().getPath();
    public static String environment = storageRoot + "/ZhuiShuShenQiAdFree";
    /** Chapters and key maps of each book, in a folder named after the book id. */
    public static String baseDir = environment + "/Chapter";
    /**
     * Ends with a slash, so names are appended directly, as in searchCacheDir. baseDir,
     * DOWNLOAD_PATH and the key files have no trailing slash, so callers must add one before a
     * file name.
     */
    public static String cacheDir = environment + "/Cache/";
    /**
     * Both aliases hold the value cacheDir had at class load. Assigning cacheDir later leaves them
     * unchanged.
     */
    public static String CACHE_PATH = cacheDir;
    public static String cachePath = cacheDir;
    public static String searchCacheDir = cacheDir + "Search/";
    public static String dataDir = environment + "/Data/";
    public static String DATA_PATH = dataDir;
    /** The keys bought for each book, in a file named after the book id. */
    public static String STORAGE_PATH = dataDir + "keys";
    public static String fontDir = environment + "/Font/";
    public static String DOWNLOAD_PATH = environment + "/Download";
    public static String TXT_CACHE_PATH = environment + "/Txt/";
    public static String DIR_IMAGE = environment + "/Image/";
    public static String monthlyKeyPath = dataDir + "monthly_keys";
    public static String freeReadKeyPath = dataDir + "free_read_keys";
    public static String shareBookKeyPath = dataDir + "share_book_keys";
    public static String promotionKeyPath = dataDir + "promotion_keys";
    /** File of the cartoon reading modes of the account. */
    public static String ACCOUNT_CACHE_KEY = dataDir + "cartoon_mode";

    /**
     * Falls back to the default when the property is unset. The property is read only once, so it
     * must be set before AppConfig is first touched.
     */
    public static String h5Url = System.getProperty("zssq.h5.url", "https://h5.reader.example");
    public static String bookListUrl = h5Url + "/booklist/";
    public static String bookListDetailUrl = bookListUrl;
    public static String BOOK_LIST_DETAIL_URL = bookListUrl;
    public static String ugcDetailUrl = h5Url + "/ugc/";
    public static String rankUrl = h5Url + "/rank";
    public static String categoryUrl = h5Url + "/category";
    public static String categoryLink = categoryUrl;
    public static String freeZoneUrl = h5Url + "/free";
    public static String VIP_AREA_URL = h5Url + "/vip";
    public static String FREE_AREA_URL = h5Url + "/free";
    public static String COMIC_AREA_URL = h5Url + "/comic";
    public static String RECOMMEND_URL = h5Url + "/recommend";
    public static String VIP_MALE_URL = h5Url + "/vip?gender=male";
    public static String VIP_FEMALE_URL = h5Url + "/vip?gender=female";
    public static String FREE_MALE_URL = h5Url + "/free?gender=male";
    public static String FREE_FEMALE_URL = h5Url + "/free?gender=female";
    public static String BOOK_CITY_MALE_URL = h5Url + "/bookcity?gender=male";
    public static String USER_AGREEMENT_URL = h5Url + "/agreement";
    public static String PRIVACY_URL = h5Url + "/privacy";
    public static String NEW_USER_BENEFIT_URL = h5Url + "/new-user";

    private AppConfig() {
    }

    /** Makes the folders the app writes to. */
    public static void makeDirs() {
        // Only folders are listed; the key files under dataDir are not. mkdirs also creates
        // missing parents, so the order of this array does not matter.
        String[] dirs = {baseDir, cacheDir, searchCacheDir, dataDir, fontDir, DOWNLOAD_PATH, TXT_CACHE_PATH, DIR_IMAGE};
        for (String dir : dirs) {
            // mkdirs returns false both when the folder already exists and when creation fails.
            // The result is ignored, so a failure is silent here and shows up only when a write
            // fails.
            new File(dir).mkdirs();
        }
    }
}
