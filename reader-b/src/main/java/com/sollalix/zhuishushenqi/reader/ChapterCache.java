/*
 * One method exposes the map. The value type is a wildcard, so callers can read values as Object
 * but cannot put typed ones.
 */
package com.sollalix.zhuishushenqi.reader;

import java.util.Map;

/**
 * The old reader's cache of chapters already fetched, keyed by chapter order.
 */
public interface ChapterCache {
    Map<Integer, ?> getCache();
}
