/*
 * Deletes the app's cached data in one call: the contents of the internal and external cache
 * folders and of StoragePaths.cachePath, each extra path given, and the image loader's memory and
 * disk caches. The folders themselves are kept and only their contents go, so later writes into
 * them need no recreating.
 */
package com.ixverix.read.remote;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quavatra.base.manager.support.ConfigCache;
import com.quavatra.base.manager.support.StoragePaths;

import java.io.File;

/**
 * Clears what the app keeps as cache: its cache folders, the downloaded chapters and pictures
 * (StoragePaths.cachePath), the image loader's caches, and any extra paths given.
 */
public class CacheCleaner {

    public static void clearAll(Context context, String[] extraPaths) {
        deleteChildren(context.getCacheDir());
        // getExternalCacheDir can return null when external storage is unavailable; deleteChildren
        // returns early for that.
        deleteChildren(context.getExternalCacheDir());
        // Skipped when the path is unset or empty.
        if (StoragePaths.cachePath != null && StoragePaths.cachePath.length() > 0) {
            deleteChildren(new File(StoragePaths.cachePath));
        }
        // extraPaths must not be null, and each path is deleted itself rather than emptied.
        for (String path : extraPaths) {
            ConfigCache.deleteFile(new File(path));
        }
        try {
            ImageLoader.getInstance().clearMemoryCache();
            ImageLoader.getInstance().clearDiskCache();
        } catch (IllegalStateException notInitialized) {
            // The image loader was never set up: it holds no cache.
        }
    }

    private static void deleteChildren(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                ConfigCache.deleteFile(child);
            }
        }
    }
}
