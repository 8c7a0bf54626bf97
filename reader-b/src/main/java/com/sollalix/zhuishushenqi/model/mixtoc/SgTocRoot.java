/*
 * Pairs a Book, whose only field is md, with the chapter array. Both getters return the held
 * objects as they are, and either may be null.
 */
package com.sollalix.zhuishushenqi.model.mixtoc;

/** A table of contents from the "sg" source: the book's md and its chapters. */
public class SgTocRoot {
    private Book book;
    private SgTocChapter[] chapter;

    public Book getBook() {
        return book;
    }

    public SgTocChapter[] getChapter() {
        return chapter;
    }

    public static class Book {
        private String md;

        public String getMd() {
            return md;
        }
    }
}
