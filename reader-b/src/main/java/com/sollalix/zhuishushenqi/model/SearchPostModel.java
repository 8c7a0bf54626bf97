/*
 * Holds the forum posts found by a search. Each SearchPost is read-only and gives its text, state,
 * counts, creation time and author, plus an optional Highlight with the title split into an array
 * of strings.
 */
package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/** The forum posts a search found. */
public class SearchPostModel extends Root {
    private List<SearchPost> posts;

    public List<SearchPost> getPosts() {
        return posts;
    }

    public static class SearchPost implements Serializable {
        private String _id;
        private String title;
        private String content;
        /**
         * Passed through as a raw string. Nothing here checks its value.
         */
        private String state;
        private int likeCount;
        private int commentCount;
        private Date created;
        private Author author;
        /**
         * Null unless set, so callers must check it before reading the highlighted title.
         */
        private Highlight highlight;

        public String get_id() {
            return _id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getState() {
            return state;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public Date getCreated() {
            return created;
        }

        public Author getAuthor() {
            return author;
        }

        public Highlight getHighlight() {
            return highlight;
        }

        public static class Highlight implements Serializable {
            /**
             * An array, not one string. Callers must cope with null and with any number of pieces,
             * including zero.
             */
            private String[] title;

            public String[] getTitle() {
                return title;
            }
        }
    }
}
