/*
 * Reports whether external storage is mounted and gives the absolute path of its root directory
 * through Android's Environment.
 */
package com.geetest.sdk;

import android.os.Environment;

public class StorageUtils {

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
