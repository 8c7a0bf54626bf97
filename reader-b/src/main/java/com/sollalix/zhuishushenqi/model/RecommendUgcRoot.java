/*
 * Carries a page of recommended user book lists. Each RecommendUGC gives its id, title, author,
 * description and counts through getters, and getFullCover builds a whole image URL from the
 * stored cover path.
 */
package com.sollalix.zhuishushenqi.model;

import com.sollalix.zhuishushenqi.api.ApiService;

import java.io.Serializable;

/** A page of the recommended user book lists. */
public class RecommendUgcRoot extends Root {
    /**
     * Null unless the answer carries book lists.
     */
    private RecommendUGC[] booklists;

    public RecommendUGC[] getBooklists() {
        return booklists;
    }

    public static class RecommendUGC implements Serializable {
        private String id;
        private String title;
        private String author;
        private String desc;
        private String cover;
        private int bookCount;
        private int collectorCount;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getAuthor() {
            return author;
        }

        public String getDesc() {
            return desc;
        }

        public int getBookCount() {
            return bookCount;
        }

        public int getCollectorCount() {
            return collectorCount;
        }

        /** The cover as a whole URL on the image host (null without a cover). */
        public String getFullCover() {
            // Joins the two parts by plain concatenation with no separator added, so cover must
            // already be in the form the host expects. A null cover gives null instead of the bare
            // base URL.
            return cover == null ? null : ApiService.IMAGE_BASE_URL + cover;
        }
    }
}
