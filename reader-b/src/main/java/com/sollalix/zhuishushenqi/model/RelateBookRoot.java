/*
 * Wraps the related books as a list of BookSummary. setBooks replaces the held list reference.
 */
package com.sollalix.zhuishushenqi.model;

import java.util.List;

/** The books related to a book. */
public class RelateBookRoot extends Root {
    private List<BookSummary> books;

    public List<BookSummary> getBooks() {
        return books;
    }

    public void setBooks(List<BookSummary> books) {
        this.books = books;
    }
}
