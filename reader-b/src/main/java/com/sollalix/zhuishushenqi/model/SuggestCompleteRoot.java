/*
 * Holds a list of keyword suggestions on top of Root. Each suggestion is a text with a tag naming
 * its kind, and for some kinds it also carries an id, gender, major or url.
 */
package com.sollalix.zhuishushenqi.model;

import java.util.List;

/** Completions of what the user types: books, authors, categories and tags. */
public class SuggestCompleteRoot extends Root {
    /**
     * No setter exists in this class, so the list stays null unless it is filled from outside.
     */
    private List<KeywordsBean> keywords;

    public List<KeywordsBean> getKeywords() {
        return keywords;
    }

    /**
     * One suggestion. It is read-only here because it has getters but no setters.
     */
    public static class KeywordsBean {
        private String text;
        /** "bookname", "bookauthor", "cat", "tag". */
        private String tag;
        private String gender;
        private String major;
        private String url;
        /** The book id of a "bookname" suggestion. */
        private String id;

        public String getId() {
            return id;
        }

        public String getText() {
            return text;
        }

        public String getTag() {
            return tag;
        }

        public String getGender() {
            return gender;
        }

        public String getMajor() {
            return major;
        }

        public String getUrl() {
            return url;
        }
    }
}
