package com.sollalix.zhuishushenqi.model;

/** The keys of the chapters the user has bought. */
public class ChapterKeysRoot extends Root {
    private ChapterKey[] keys;

    public ChapterKey[] getKeys() {
        return keys;
    }

    public void setKeys(ChapterKey[] keys) {
        this.keys = keys;
    }

    public static class ChapterKey implements java.io.Serializable {
        private int order;
        private String key;

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }
}
