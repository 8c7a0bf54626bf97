/*
 * Holds one row of the BookDlRecord table as a plain mutable bean. A row has a Long row id, the
 * book's id, title, author and toc id, four int values (mode, start, total, status) and a creation
 * Date. BookDlRecordDao builds instances with the ten-argument constructor, whose parameter order
 * matches the table's column order, and moves field values through the getters and setters. A null
 * id marks a record that has not been inserted yet; the DAO sets it to the new row id after the
 * insert.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

import java.util.Date;

/**
 * Entity of table "BookDlRecord".
 */
public class BookDlRecord {
    /**
     * Maps to the _id column. While it is null, an insert leaves that slot unbound, so SQLite
     * assigns the next AUTOINCREMENT value.
     */
    private Long id;
    private String bookId;
    private String bookTitle;
    private String author;
    private String tocId;
    /**
     * mode, start, total and status are NOT NULL INTEGER columns, so a bean built with the empty
     * constructor stores them as 0.
     */
    private int mode;
    private int start;
    private int total;
    private int status;
    /**
     * Stored as epoch milliseconds from getTime(). A null Date is stored as SQL NULL and read back
     * as null.
     */
    private Date created;

    public BookDlRecord() {
    }

    public BookDlRecord(Long id, String bookId, String bookTitle, String author, String tocId, int mode, int start, int total, int status, Date created) {
        this.id = id;
        this.bookId = bookId;
        this.bookTitle = bookTitle;
        this.author = author;
        this.tocId = tocId;
        this.mode = mode;
        this.start = start;
        this.total = total;
        this.status = status;
        this.created = created;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getBookTitle() {
        return bookTitle;
    }

    public void setBookTitle(String bookTitle) {
        this.bookTitle = bookTitle;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getTocId() {
        return tocId;
    }

    public void setTocId(String tocId) {
        this.tocId = tocId;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }
}
