/*
 * Carries the array of ChapterKey entries, each pairing a chapter order number with its key
 * string.
 */
package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;

/** The keys of the chapters the user has bought. */
public class ChapterKeysRoot extends Root {
    /**
     * getKeys returns the array itself, not a copy.
     */
    private ChapterKey[] keys;

    public ChapterKey[] getKeys() {
        return keys;
    }

    public static class ChapterKey implements Serializable {
        private int order;
        private String key;

        public int getOrder() {
            return order;
        }

        public String getKey() {
            return key;
        }
    }
}
