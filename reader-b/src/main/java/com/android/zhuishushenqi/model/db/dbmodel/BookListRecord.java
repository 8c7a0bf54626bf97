/*
 * Holds one row of the BookListRecord table: a Long row id plus a booklist id and a user id.
 * BookListRecordDao reads and writes it through the three-argument constructor and the accessors.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

/**
 * Entity of table "BookListRecord".
 */
public class BookListRecord {
    private Long id;
    private String booklistId;
    private String userId;

    /** A new row (its id is given on insert). */
    public BookListRecord(String booklistId, String userId) {
        // Passes a null id so the insert leaves _id unbound and SQLite assigns it. The DAO then
        // stores the new id in the bean.
        this(null, booklistId, userId);
    }

    public BookListRecord() {
    }

    public BookListRecord(Long id, String booklistId, String userId) {
        this.id = id;
        this.booklistId = booklistId;
        this.userId = userId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBooklistId() {
        return booklistId;
    }

    public void setBooklistId(String booklistId) {
        this.booklistId = booklistId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
