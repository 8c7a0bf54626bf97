/*
 * Holds the user book lists found by a search. Each BookList gives its id, title, author, cover
 * and book count through getters.
 */
package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;
import java.util.List;

/** The user book lists a search found. */
public class SearchListModel extends Root {
    /**
     * Null unless the answer carries results.
     */
    private List<BookList> ugcbooklists;

    public List<BookList> getUgcbooklists() {
        return ugcbooklists;
    }

    public static class BookList implements Serializable {
        private String _id;
        private String title;
        private String author;
        private String cover;
        private int bookCount;

        public String get_id() {
            return _id;
        }

        public String getTitle() {
            return title;
        }

        public String getAuthor() {
            return author;
        }

        /**
         * Returned as stored and not joined to IMAGE_BASE_URL, unlike RecommendUGC's getFullCover,
         * so callers must build the full URL.
         */
        public String getCover() {
            return cover;
        }

        public int getBookCount() {
            return bookCount;
        }
    }
}
