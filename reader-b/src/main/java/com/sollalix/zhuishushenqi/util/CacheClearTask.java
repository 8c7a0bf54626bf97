package com.sollalix.zhuishushenqi.util;

import com.alipay.sdk.app.a.a;
import com.sollalix.zhuishushenqi.AppConfig;

import java.util.ArrayList;
import java.util.Collections;

final class CacheClearTask implements Runnable{
	
	@Override
	public final void run() {
		// Sorting requires ReaderChapterIdentifier to be Comparable, or this throws
		// ClassCastException.
		ArrayList localside = new ArrayList<>();
		localside.addAll(ChapterCacheManager.cache.keySet());
		Collections.sort(localside);
		// Each identifier in the list is removed as its own key.
		for (Object key : localside) ChapterCacheManager.cache.remove(key);
		a.deleteRecursively(AppConfig.environment);
	}
}
