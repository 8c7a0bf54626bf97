/*
 * Holds a shared static map from chapter identifier to an integer-keyed object map.
 * clearCacheAsync queues CacheClearTask on the fixed pool, which empties the map and then passes
 * AppConfig.environment to a further cleanup call.
 */
package com.sollalix.zhuishushenqi.util;

import com.sollalix.zhuishushenqi.httputils.ExecutorPool;
import com.sollalix.zhuishushenqi.model.ReaderChapterIdentifier;

import java.util.HashMap;
import java.util.Map;

public final class ChapterCacheManager {
	static HashMap<ReaderChapterIdentifier, Map<Integer, Object>> cache;

	static {
		cache = new HashMap<ReaderChapterIdentifier, Map<Integer, Object>>();
	}

	private ChapterCacheManager() {
	}

	public static ChapterCacheManager create() {
		return new ChapterCacheManager();
	}

	/**
	 * Returns true as soon as the task is queued, before any clearing has run.
	 */
	public static boolean clearCacheAsync() {
		ExecutorPool.getFixedPool().execute(new CacheClearTask());
		return true;
	}
}
