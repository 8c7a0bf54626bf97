/*
 * Holds one page of BookSummary results. total is the full count of matches, apart from the size
 * of books.
 */
package com.sollalix.zhuishushenqi.model;

import java.util.List;

/** A page of books found, and how many there are in all. */
public class SearchResultRoot extends Root {
    private List<BookSummary> books;
    private int total;

    public List<BookSummary> getBooks() {
        return books;
    }

    public int getTotal() {
        return total;
    }
}
