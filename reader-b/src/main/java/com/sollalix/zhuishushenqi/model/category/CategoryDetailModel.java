/*
 * Extends Root with a page of category books. Each book is a read-only entry with its id, title,
 * author, intro and category pair. It also carries follower and retention figures, a weight, a
 * word count, a config flag, aliases, and a cover path that is turned into a full URL.
 */
package com.sollalix.zhuishushenqi.model.category;

import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.model.Root;

import java.util.List;

/** A page of the books of a category. */
public class CategoryDetailModel extends Root {
    private List<BooksBean> books;

    public List<BooksBean> getBooks() {
        return books;
    }

    public static class BooksBean {
        private String _id;
        private String title;
        private String author;
        private String cover;
        private String shortIntro;
        private String majorCate;
        private String minorCate;
        private int latelyFollower;
        /**
         * The ratio and the weight are floats kept as stored. No scaling happens here.
         */
        private float retentionRatio;
        private float weight;
        /**
         * An int, so the stored count is bounded by the int range.
         */
        private int wordCount;
        private boolean config;
        /**
         * Other titles the book goes by. The list may be null.
         */
        private List<String> aliases;

        public String get_id() {
            return _id;
        }

        public String getTitle() {
            return title;
        }

        public String getAuthor() {
            return author;
        }

        public String getShortIntro() {
            return shortIntro;
        }

        public String getMajorCate() {
            return majorCate;
        }

        public String getMinorCate() {
            return minorCate;
        }

        public int getLatelyFollower() {
            return latelyFollower;
        }

        public float getRetentionRatio() {
            return retentionRatio;
        }

        public float getWeight() {
            return weight;
        }

        public int getWordCount() {
            return wordCount;
        }

        public boolean isConfig() {
            return config;
        }

        public List<String> getAliases() {
            return aliases;
        }

        /**
         * Prefixes the stored cover path with ApiService.IMAGE_BASE_URL. A null cover gives null
         * instead of the base URL on its own.
         */
        public String getFullCover() {
            return cover == null ? null : ApiService.IMAGE_BASE_URL + cover;
        }
    }
}
