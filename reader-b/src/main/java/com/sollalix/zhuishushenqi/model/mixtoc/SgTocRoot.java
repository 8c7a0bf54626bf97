package com.sollalix.zhuishushenqi.model.mixtoc;

/** A table of contents from the "sg" source: the book's md and its chapters. */
public class SgTocRoot {
    private Book book;
    private SgTocChapter[] chapter;

    public Book getBook() {
        return book;
    }

    public void setBook(Book book) {
        this.book = book;
    }

    public SgTocChapter[] getChapter() {
        return chapter;
    }

    public void setChapter(SgTocChapter[] chapter) {
        this.chapter = chapter;
    }

    public static class Book {
        private String md;

        public String getMd() {
            return md;
        }

        public void setMd(String md) {
            this.md = md;
        }
    }
}
