/*
 * Exposes the chapters a reader has loaded as a map keyed by title.
 */
package com.sollalix.zhuishushenqi.reader;

import java.util.Map;

/**
 * Where the old reader keeps the chapters it has loaded, keyed by chapter title.
 */
public interface ReaderChapterStore {
    Map<String, ?> getChapterMap();
}
