/*
 * Empties image caches in two steps. clearMemoryCache drops the in-memory pictures of Glide and,
 * once it is initialised, of Universal Image Loader. clearDiskCache clears the loader's disk
 * cache, then deletes everything inside the app cache directory but keeps the directory itself.
 */
package com.sollalix.zhuishushenqi.util;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sollalix.zhuishushenqi.ZSReaderSDK;

import java.io.File;

/**
 * "清除缓存" of the settings: the pictures held in memory by the two image loaders, and the files of
 * the app's cache folder (where the loaders keep downloaded pictures).
 */
public final class CacheCleaner {
	private CacheCleaner() {
	}

	/** Must run on the main thread (Glide's rule). */
	public static void clearMemoryCache() {
		Glide.get(ZSReaderSDK.getInstance()).clearMemory();
		if (ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().clearMemoryCache();
		}
	}

	public static void clearDiskCache() {
		if (ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().clearDiskCache();
		}
		deleteContents(ZSReaderSDK.getInstance().getCacheDir());
	}

	private static void deleteContents(File dir) {
		File[] files = dir == null ? null : dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			// Children go first because File.delete fails on a directory that still has entries.
			if (file.isDirectory()) {
				deleteContents(file);
			}
			file.delete();
		}
	}
}
