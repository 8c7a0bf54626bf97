/*
 * Holds the list of hot search words; each Word pairs a book id with a book name.
 */
package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;
import java.util.List;

/** The hot search words, each naming a book. */
public class HotKeywordResult extends Root {
    private List<Word> newHotWords;

    /**
     * Returns the list itself; it is null when the field was never filled.
     */
    public List<Word> getNewHotWords() {
        return newHotWords;
    }

    public static class Word implements Serializable {
        private String bookId;
        private String bookName;

        public String getBookId() {
            return bookId;
        }

        public String getBookName() {
            return bookName;
        }
    }
}
