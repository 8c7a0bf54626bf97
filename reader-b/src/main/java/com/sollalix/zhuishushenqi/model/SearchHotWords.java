/*
 * Holds the hot search words. Each entry pairs a word with its times count, and both are
 * read-only.
 */
package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;
import java.util.List;

/** The hot search words. */
public class SearchHotWords extends Root {
    private List<SearchHotWordsBean> searchHotWords;

    public List<SearchHotWordsBean> getSearchHotWords() {
        return searchHotWords;
    }

    public static class SearchHotWordsBean implements Serializable {
        private String word;
        /**
         * Passed through as given. Nothing here sorts or filters by it.
         */
        private int times;

        public String getWord() {
            return word;
        }

        public int getTimes() {
            return times;
        }
    }
}
