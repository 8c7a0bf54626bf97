/*
 * Holds the reason sent when a book list is reported, fixed at construction.
 */
package com.sollalix.zhuishushenqi.model.BookList;

/** The report of a book list sent to the server (why it is reported). */
public class BookListReportBody {
    private String reason;

    public BookListReportBody(String reason) {
        this.reason = reason;
    }
}
